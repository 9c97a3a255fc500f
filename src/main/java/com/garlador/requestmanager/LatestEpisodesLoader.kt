package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import model.EpisodeDataModel

class LatestEpisodesLoader(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, EpisodeDataModel> {
    override suspend fun load(key: Int, loadSize: Int): PagingResult<Int, EpisodeDataModel> {
        val result = provider.mediaRepository.fetchLatestEpisodes(key, loadSize)
        // Passes the same key and loadSize used for the request, along with id, to build the page.
        return provider.toPagingResult(result, key, loadSize, id)
    }
}
