package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import model.FilterCategoryHolder

class LatestMediaChannelsLoader(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, FilterCategoryHolder> {
    override suspend fun load(key: Int, loadSize: Int): PagingResult<Int, FilterCategoryHolder> {
        // Items are FilterCategoryHolder values; key and loadSize reach the repository unchanged,
        // with no offset arithmetic.
        val result = provider.mediaRepository.fetchChannelLatest(key, loadSize)
        return provider.toPagingResult(result, key, loadSize, id)
    }
}
