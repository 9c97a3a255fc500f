/*
 * Serves pages of media with unknown publish dates for one category by fetching them from the
 * provider's media repository and wrapping the reply through the provider.
 */
package com.garlador.requestmanager

import com.garlador.model.media.MediaDataModel
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult

class UnknownDatePublishGroupLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val categorySlug: String?,
    private val categoryId: Long
) : PageLoader<Int,MediaDataModel> {
    override suspend fun load(
        page: Int,
        pageSize: Int
    ): PagingResult<Int, MediaDataModel> {
        // A null slug becomes an empty string, and page and size go to both the fetch and the
        // wrapper.
        return provider.toPagingResult(
            apiResult = provider.mediaRepository.fetchUnknownDatePublishedMedias(page, pageSize, categorySlug.orEmpty()),
            page = page,
            pageSize = pageSize,
            categoryId = categoryId
        )
    }
}
