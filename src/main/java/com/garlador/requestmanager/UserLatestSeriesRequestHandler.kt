/*
 * Specializes the paged row request handler for UserLatestSeriesDataModel by passing an Int-keyed
 * pager through as its paginator and adding nothing else.
 */
package com.garlador.requestmanager

import com.garlador.repository.user.model.order.UserLatestSeriesDataModel
import com.lanlania.garlador.utils.pagination.Pager

class UserLatestSeriesRequestHandler(pager:Pager<Int, UserLatestSeriesDataModel>):
    RowRequestHandler.PagedRequestHandler<UserLatestSeriesDataModel>(paginator = pager){
}
