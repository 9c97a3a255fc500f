/*
 * Fetches one page of exclusive-dub series: key and size go unchanged to the media repository, and
 * the shared provider converts the result into a paging result tagged with this row's id.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PagingResult
import com.garlador.model.media.ExclusiveDubDataModel

class ExclusiveDubsSeriesLoader(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, ExclusiveDubDataModel> {
    override suspend fun load(key: Int, loadSize: Int): PagingResult<Int, ExclusiveDubDataModel> {
        val result = provider.mediaRepository.fetchExclusiveDubSeries(key, loadSize, "Series")
        return provider.toPagingResult(result, key, loadSize, id)
    }
}
