/*
 * Loads one page of highlights for a post group, then converts the repository result through the
 * shared provider with the same key, size and row id.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import com.garlador.model.media.HighlightDataModel

class LatestHighlightMediasLoader(
    private val provider: RowRequestsProvider,
    private val groupId: String?,
    private val id: Long
) : PageLoader<Int, HighlightDataModel> {
    override suspend fun load(key: Int, loadSize: Int): PagingResult<Int, HighlightDataModel> {
        // A null groupId is sent as an empty string.
        val result = provider.mediaRepository.fetchPostGroupHighlights(key, loadSize, groupId.orEmpty())
        return provider.toPagingResult(result, key, loadSize, id)
    }
}
