/*
 * Fetches one page of latest episodes from the media repository with the given key and size, and
 * lets the shared provider build the paging result tagged with this row's id.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import com.garlador.model.media.LatestEpisodeDataModel

class LatestEpisodesLoader(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, LatestEpisodeDataModel> {
    override suspend fun load(key: Int, loadSize: Int): PagingResult<Int, LatestEpisodeDataModel> {
        val result = provider.mediaRepository.fetchLatestEpisodes(key, loadSize)
        return provider.toPagingResult(result, key, loadSize, id)
    }
}
