/*
 * Pages exclusive dubs with no category filter. Each load fetches the page at key and pageSize
 * from the provider's media repository and converts it, tagged with id, through the provider's
 * toPagingResult.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader
import com.garlador.model.media.ExclusiveDubDataModel

class ExclusiveDubsMediaSource(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, ExclusiveDubDataModel> {
    override suspend fun load(key: Int, pageSize: Int): LoadResult<Int, ExclusiveDubDataModel> {
        val res = provider.mediaRepository.fetchExclusiveDubs(key, pageSize)
        return provider.toPagingResult(res, key, pageSize, id)
    }
}
