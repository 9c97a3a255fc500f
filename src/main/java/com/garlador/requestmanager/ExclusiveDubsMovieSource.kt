/*
 * Pages exclusive dub movies from the provider's media repository and converts each fetched page,
 * tagged with id, through the provider's toPagingResult.
 */
package com.garlador.requestmanager

import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader
import com.garlador.model.media.ExclusiveDubDataModel

class ExclusiveDubsMovieSource(
    private val provider: RowRequestsProvider,
    private val id: Long
) : PageLoader<Int, ExclusiveDubDataModel> {
    override suspend fun load(key: Int, pageSize: Int): LoadResult<Int, ExclusiveDubDataModel> {
        // The third argument is fixed to "Movie" for every key and page size.
        val res = provider.mediaRepository.fetchExclusiveDubMovies(key, pageSize, "Movie")
        return provider.toPagingResult(res, key, pageSize, id)
    }
}
