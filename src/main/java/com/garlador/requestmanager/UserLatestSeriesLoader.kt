package com.garlador.requestmanager

import com.garlador.repository.user.model.order.UserLatestSeriesDataModel
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult

class UserLatestSeriesLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val categoryId: Long
) : PageLoader<Int,UserLatestSeriesDataModel> {
    override suspend fun load(
        page: Int,
        pageSize: Int
    ): PagingResult<Int, UserLatestSeriesDataModel> {
        // Only pageSize reaches the request, as take; page and categoryId are used only when
        // toPagingResult builds the result.
        return provider.toPagingResult(
            apiResult = provider.userRepository.getUserLatestSeries(
                take = pageSize
            ),
            page = page,
            pageSize = pageSize,
            categoryId = categoryId
        )
    }
}
