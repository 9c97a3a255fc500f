/*
 * Pages through the user's favorite medias, passing key, size and row id on to the shared
 * provider's conversion.
 */
package com.garlador.requestmanager

import com.garlador.model.APIResult
import com.garlador.model.media.MediaDataModel
import com.garlador.model.sort.Sort
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult

class FavoriteMediasLoader(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, MediaDataModel> {
    override suspend fun load(key: Int, loadSize: Int): PagingResult<Int, MediaDataModel> {
        // The order is fixed to newest first, and the cast throws if the repository returns
        // something other than an APIResult.
        val result = provider.userRepository.getFavoriteMediasSorted(key, loadSize, Sort.NewestToOldest) as APIResult<*>
        return provider.toPagingResult(result, key, loadSize, id)
    }
}
