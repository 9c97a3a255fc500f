package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import com.garlador.model.media.MediaChannelDataModel

class LatestMediaChannelsLoader(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, MediaChannelDataModel> {
    override suspend fun load(key: Int, loadSize: Int): PagingResult<Int, MediaChannelDataModel> {
        // Items are MediaChannelDataModel values; key and loadSize reach the repository unchanged,
        // with no offset arithmetic.
        val result = provider.mediaRepository.fetchChannelLatest(key, loadSize)
        return provider.toPagingResult(result, key, loadSize, id)
    }
}
