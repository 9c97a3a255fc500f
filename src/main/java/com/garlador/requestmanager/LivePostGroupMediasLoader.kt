/*
 * Loads a page of live media for one group and has the provider turn the response, with the same
 * page, size and row id, into a paging result.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import com.garlador.model.media.LatestLiveMediaDataModel

class LivePostGroupMediasLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val groupId: String?,
    private val rowId: Long
) : PageLoader<Int, LatestLiveMediaDataModel> {

    override suspend fun load(page: Int, pageSize: Int): PagingResult<Int, LatestLiveMediaDataModel> {

        // A null group id is sent to the repository as an empty string.
        val response = provider.mediaRepository.fetchLiveGroupMedias(page, pageSize, groupId ?: "")
        return provider.toPagingResult(
            response,
            page,
            pageSize,
            rowId
        )
    }

}
