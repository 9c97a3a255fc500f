/*
 * Fetches advertisement rows page by page: the pager's integer key serves as the offset and
 * loadSize as the limit, and the provider turns the repository result into a page result carrying
 * requestId.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PageResult
import com.garlador.model.media.AdDataModel

class AdvertisementPageLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val key: String?,
    private val requestId: Long
) : PageLoader<Int, AdDataModel> {


    override suspend fun load(key: Int, loadSize: Int): PageResult<Int, AdDataModel> {
        return loadAdvertisements(key, loadSize)
    }


    private suspend fun loadAdvertisements(
        offset: Int,
        limit: Int
    ): PageResult<Int, AdDataModel> {
        // this.key is the constructor string, not the integer offset, and a null value is sent as
        // an empty string through orEmpty.
        val result = provider.mediaRepository.fetchCommercialsPage(offset, limit, this.key.orEmpty())
        return provider.toPagingResult(result, offset, limit, requestId)
    }


}
