/*
 * Loads a page of post groups for one group id from the provider's post group repository, then
 * lets the provider build the paging result from that response, page, size and row id.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import com.garlador.model.media.PostGroupDataModel

class PostGroupsMediaLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val groupId: String?,
    private val rowId: Long
) : PageLoader<Int, PostGroupDataModel> {

    override suspend fun load(page: Int, pageSize: Int): PagingResult<Int, PostGroupDataModel> {

        // A null group id is passed on as an empty string.
        val response = provider.postGroupRepository.getPostGroup(page, pageSize, groupId ?: "")
        return provider.toPagingResult(
            response,
            page,
            pageSize,
            rowId
        )
    }

}
