/*
 * Paging settings: optional start key, page size, load threshold, retry limit.
 */
package com.lanlania.garlador.utils.pagination

data class PagingConfig<Key>(
    val initialKey: Int?,
    val pageSize: Int,
    val loadThreshold: Int,
    val maximumRetryCount: Int
)
