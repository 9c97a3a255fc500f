/*
 * Fetches one page of latest medias from the media repository, passing key and size unchanged, and
 * returns the shared provider's paging result for this row's id.
 */
package com.garlador.requestmanager

import com.garlador.model.media.MediaDataModel
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult

class LatestMediaLoader(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, MediaDataModel> {
    override suspend fun load(key: Int, loadSize: Int): PagingResult<Int, MediaDataModel> {
        val result = provider.mediaRepository.fetchLatestMedias(key, loadSize)
        return provider.toPagingResult(result, key, loadSize, id)
    }
}
