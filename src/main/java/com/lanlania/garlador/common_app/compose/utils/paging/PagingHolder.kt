/*
 * Wraps a ListDataSource, exposed as source, alongside a paging configuration parameter.
 */
package com.lanlania.garlador.common_app.compose.utils.paging

import com.lanlania.garlador.utils.pagination.PagingConfig
import datasource.ListDataSource

class PagingHolder<ID : Any>(val source: ListDataSource, config: PagingConfig<Int>)
