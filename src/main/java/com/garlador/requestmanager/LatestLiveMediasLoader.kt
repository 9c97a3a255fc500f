package com.garlador.requestmanager

import com.garlador.model.APIResult
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import model.LiveMediaDataModel

class LatestLiveMediasLoader(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, LiveMediaDataModel> {
    override suspend fun load(key: Int, loadSize: Int): PagingResult<Int, LiveMediaDataModel> {
        val result = provider.mediaRepository.fetchLatestLiveMedias(key, loadSize)
        // A successful but empty response means there are no live medias to show
        if (result is APIResult.Success && result.data.isNullOrEmpty()) {
            // onEmpty fires before the paging result is built and does not stop it; null data
            // counts as empty, non-Success results never trigger it.
            provider.callback.onEmpty()
        }
        return provider.toPagingResult(result, key, loadSize, id)
    }
}
