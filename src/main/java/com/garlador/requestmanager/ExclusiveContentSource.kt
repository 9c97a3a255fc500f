/*
 * Pages exclusive content for one named category through the provider's media repository, then
 * turns the response into a LoadResult with the provider's toPagingResult.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader
import com.garlador.model.media.ExclusiveContentDataModel

class ExclusiveContentSource(
    private val provider: RowRequestsProvider,
    private val categoryName: String,
    private val id: Long
) : PageLoader<Int, ExclusiveContentDataModel> {
    override suspend fun load(key: Int, pageSize: Int): LoadResult<Int, ExclusiveContentDataModel> {
        // Only categoryName goes to the fetch. Key and pageSize reach toPagingResult alone, so
        // each key sends the same request.
        val res = provider.mediaRepository.fetchExclusiveContent(categoryName)
        return provider.toPagingResult(res, key, pageSize, id)
    }
}
