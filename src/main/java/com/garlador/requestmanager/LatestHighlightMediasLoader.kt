package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import model.HighlightMediaDataModel

class LatestHighlightMediasLoader(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, HighlightMediaDataModel> {
    override suspend fun load(key: Int, loadSize: Int): PagingResult<Int, HighlightMediaDataModel> {
        // Whatever the repository returns goes straight to toPagingResult; this loader adds no
        // checks of its own.
        val result = provider.mediaRepository.getLatestHighlightMedias(key, loadSize)
        return provider.toPagingResult(result, key, loadSize, id)
    }
}
