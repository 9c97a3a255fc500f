/*
 * Fetches one page of latest series from the provider's media repository, then has the provider
 * convert that response, with the same page, size and row id, into a paging result.
 */
package com.garlador.requestmanager

import com.garlador.model.media.MediaDataModel
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult

class LatestSeriesLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val rowId: Long
) : PageLoader<Int, MediaDataModel> {
    override suspend fun load(page: Int, pageSize: Int): PagingResult<Int, MediaDataModel> {

        val response = provider.mediaRepository.fetchLatestSeries(page, pageSize)
        return provider.toPagingResult(
            response,
            page,
            pageSize,
            rowId
        )
    }
}
