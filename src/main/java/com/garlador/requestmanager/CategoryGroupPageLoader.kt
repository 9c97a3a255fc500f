/*
 * Pages the latest media of a category group along the same path as the other loaders here: offset
 * and limit go to the repository, and the provider builds the page result.
 */
package com.garlador.requestmanager

import com.garlador.model.media.MediaDataModel
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PageResult

class CategoryGroupPageLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val key: String?,
    private val requestId: Long
) : PageLoader<Int, MediaDataModel> {

    override suspend fun load(key: Int, loadSize: Int): PageResult<Int, MediaDataModel> {
        return loadCategoryGroups(key, loadSize)
    }

    private suspend fun loadCategoryGroups(
        offset: Int,
        limit: Int
    ): PageResult<Int, MediaDataModel> {
        // A null constructor key is sent to the repository as an empty string through orEmpty.
        val result =
            provider.categoryGroupRepository.getCategoryGroupsLatestMedia(offset, limit, this.key.orEmpty())
        return provider.toPagingResult(result, offset, limit, requestId)
    }


}
