/*
 * Loads a group's cast collection and has the provider wrap it as a paging result of cast models
 * for this row.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import com.garlador.model.media.CastDataModel

class StarGroupsMediaLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val groupId: String?,
    private val rowId: Long
) : PageLoader<Int, CastDataModel> {

    override suspend fun load(page: Int, pageSize: Int): PagingResult<Int, CastDataModel> {

        // Only the group id reaches the repository, as an empty string when it is null; page and
        // pageSize are used only by toPagingResult.
        val response = provider.mediaRepository.fetchCastCollection(groupId ?: "")
        return provider.toPagingResult(
            response,
            page,
            pageSize,
            rowId
        )
    }

}
