package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PageResult
import j7.AdvertisementDataModel

class AdvertisementPageLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val key: String?,
    private val requestId: Long
) : PageLoader<Int, AdvertisementDataModel> {


    /**
     * The Int page key is forwarded as the item offset and loadSize as the limit.
     */
    override suspend fun load(key: Int, loadSize: Int): PageResult<Int, AdvertisementDataModel> {
        return loadAdvertisements(key, loadSize)
    }


    private suspend fun loadAdvertisements(
        offset: Int,
        limit: Int
    ): PageResult<Int, AdvertisementDataModel> {
        // A null key is sent as an empty string.
        val result = provider.mediaRepository.fetchCommercialsPage(offset, limit, this.key.orEmpty())
        return provider.toPagingResult(result, offset, limit, requestId)
    }


}
