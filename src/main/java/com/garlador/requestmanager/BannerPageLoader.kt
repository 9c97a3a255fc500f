/*
 * Serves banner rows to the pager by fetching banners for the stored key and letting the provider
 * shape them into a page result for the requested offset and limit.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PageResult
import com.garlador.model.media.BannerDataModel

class BannerPageLoader<Key, Value>(
    private val provider: RowRequestsProvider,
    private val key: String?,
    private val requestId: Long
) : PageLoader<Int, BannerDataModel> {


    override suspend fun load(key: Int, loadSize: Int): PageResult<Int, BannerDataModel> {
        return loadBanners(key, loadSize)
    }

    private suspend fun loadBanners(
        offset: Int,
        limit: Int
    ): PageResult<Int, BannerDataModel> {
        // Unlike the other loaders, this fetch takes no offset or limit; those two values reach
        // only toPagingResult.
        val result = provider.mediaRepository.fetchBanners(this.key.orEmpty())
        return provider.toPagingResult(result, offset, limit, requestId)
    }


}
