/*
 * Pages a category group's exclusive dubs. Each load fetches the page at key and pageSize through
 * the provider's category group repository, then has the provider's toPagingResult turn the
 * response into a LoadResult tagged with categoryId.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader
import com.garlador.model.media.ExclusiveDubDataModel

class CategoryGroupsExclusiveDubsSource(
    private val provider: RowRequestsProvider,
    private val categoryName: String?,
    private val categoryId: Long
) : PageLoader<Int, ExclusiveDubDataModel> {
    override suspend fun load(
        key: Int,
        pageSize: Int
    ): LoadResult<Int, ExclusiveDubDataModel> {
        // A null categoryName is sent as an empty string.
        val res = provider.categoryGroupRepository.getCategoryGroupsExclusiveDubs(key, pageSize, categoryName.orEmpty())
        return provider.toPagingResult(res, key, pageSize, categoryId)
    }
}
