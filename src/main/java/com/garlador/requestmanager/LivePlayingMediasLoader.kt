/*
 * Fetches a page of currently playing live media and has the provider convert the response into a
 * paging result of live media models, keyed by Int page and tagged with this row id.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import com.garlador.model.media.LatestLiveMediaDataModel

class LivePlayingMediasLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val rowId: Long
) : PageLoader<Int, LatestLiveMediaDataModel> {

    override suspend fun load(page: Int, pageSize: Int): PagingResult<Int, LatestLiveMediaDataModel> {

        val response = provider.mediaRepository.fetchPlayingLiveMedias(page, pageSize)
        return provider.toPagingResult(
            response,
            page,
            pageSize,
            rowId
        )
    }

}
