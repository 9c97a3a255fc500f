/*
 * Pages the latest movies of a category group, passing the pager's key as offset and loadSize as
 * limit to the repository and handing the result, with requestId, to the provider for conversion.
 */
package com.garlador.requestmanager

import com.garlador.model.media.MediaDataModel
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PageResult

class CategoryGroupMoviePageLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val key: String?,
    private val requestId: Long
) : PageLoader<Int, MediaDataModel> {

    override suspend fun load(key: Int, loadSize: Int): PageResult<Int, MediaDataModel> {
        return loadCategoryGroupMovies(key, loadSize)
    }

    private suspend fun loadCategoryGroupMovies(
        offset: Int,
        limit: Int
    ): PageResult<Int, MediaDataModel> {
        // this.key selects the stored group string, not the integer offset that load received as
        // key.
        val result =
            provider.categoryGroupRepository.getCategoryGroupsLatestMovies(offset, limit, this.key.orEmpty())
        return provider.toPagingResult(result, offset, limit, requestId)
    }


}
