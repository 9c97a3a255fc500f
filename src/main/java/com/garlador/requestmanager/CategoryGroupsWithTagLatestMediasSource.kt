/*
 * Pages a category group's latest medias that match one tag. Each load fetches the page at key and
 * pageSize through the provider's category group repository, then passes the response and id to
 * the provider's toPagingResult.
 */
package com.garlador.requestmanager

import com.garlador.model.media.MediaDataModel
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader

class CategoryGroupsWithTagLatestMediasSource(
    private val provider: RowRequestsProvider,
    private val categoryName: String?,
    private val tag: String,
    private val id: Long
) : PageLoader<Int, MediaDataModel> {
    override suspend fun load(
        key: Int,
        pageSize: Int
    ): LoadResult<Int, MediaDataModel> {
        // A null categoryName is sent as an empty string, and tag is sent unchanged.
        val res = provider.categoryGroupRepository.getCategoryGroupsWithTagLatestMedias(key, pageSize, categoryName.orEmpty(), tag)
        return provider.toPagingResult(res, key, pageSize, id)
    }
}
