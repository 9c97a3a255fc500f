/*
 * Loads one page of latest live medias, signals an empty successful page to the media list
 * repository, then converts the result through the shared provider.
 */
package com.garlador.requestmanager

import com.garlador.model.APIResult
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import com.garlador.model.media.LatestLiveMediaDataModel

class LatestLiveMediasLoader(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, LatestLiveMediaDataModel> {
    override suspend fun load(key: Int, loadSize: Int): PagingResult<Int, LatestLiveMediaDataModel> {
        val result = provider.mediaRepository.fetchLatestLiveMedias(key, loadSize)
        // A successful but empty response means there are no live medias to show
        if (result is APIResult.Success && result.data.isNullOrEmpty()) {
            // Null data also counts as empty; failed results skip this call, and the page is still
            // converted and returned afterwards.
            provider.mediaListRepository.onEmpty()
        }
        return provider.toPagingResult(result, key, loadSize, id)
    }
}
