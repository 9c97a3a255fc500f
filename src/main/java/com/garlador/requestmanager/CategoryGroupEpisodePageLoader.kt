/*
 * Pages through the latest episodes of a category group: load forwards its integer key as the
 * offset and loadSize as the limit to the category group repository, then the provider wraps the
 * rows with requestId into a page result.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PageResult
import com.garlador.model.media.LatestEpisodeDataModel

class CategoryGroupEpisodePageLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val key: String?,
    private val requestId: Long
) : PageLoader<Int, LatestEpisodeDataModel> {

    override suspend fun load(key: Int, loadSize: Int): PageResult<Int, LatestEpisodeDataModel> {
        // The parameter named key here is the page offset and shadows the constructor field of the
        // same name.
        return loadCategoryGroupEpisodes(
            key, loadSize
        )
    }

    private suspend fun loadCategoryGroupEpisodes(
        offset: Int,
        limit: Int
    ): PageResult<Int, LatestEpisodeDataModel> {
        val result = provider.categoryGroupRepository.getCategoryGroupsLatestEpisode(
            offset, limit, this.key.orEmpty()
        )
        return provider.toPagingResult(result, offset, limit, requestId)
    }


}
