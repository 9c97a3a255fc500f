/*
 * Implements CategoryGroupRepository by calling the matching CategoryGroupApi endpoint and passing
 * its RetrofitResult<ApiResponse<List>> to BaseRepository's execute, which yields the APIResult.
 * Each method only reorders arguments, since the repository takes paging values first while the
 * API expects slugs first.
 */
package com.garlador.repository.categorygroup
import com.garlador.model.APIResult
import com.garlador.model.media.ExclusiveDubDataModel
import com.garlador.model.media.LatestEpisodeDataModel
import com.garlador.model.media.MediaDataModel

import com.lanlania.garlador.core.base.BaseRepository

class CategoryGroupRepositoryImpl(
    private val api: CategoryGroupApi
) : BaseRepository(), CategoryGroupRepository {
    /**
     * The slug moves to the front; because pageIndex and pageSize are both Int, swapping them
     * would still compile yet send the size as pi and the index as ps.
     */
    override suspend fun getCategoryGroupsLatestMedia(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): APIResult<List<MediaDataModel>?> = execute(
        api.getLatestMedias(
            categoryGroupSlug,
            pageIndex,
            pageSize
        )
    )

    override suspend fun getCategoryGroupsLatestSeries(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): APIResult<List<MediaDataModel>?> = execute(
        api.getLatestSeries(
            categoryGroupSlug,
            pageIndex,
            pageSize,
        )
    )

    /**
     * Order becomes group slug, tag slug, pageIndex, pageSize; both slugs are Strings, so a swap
     * here would also compile without any error.
     */
    override suspend fun getCategoryGroupsWithTagLatestMedias(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String,
        tagSlug: String
    ): APIResult<List<MediaDataModel>?> = execute(
        api.getLatestMediasWithTag(
            categoryGroupSlug,
            tagSlug,
            pageIndex,
            pageSize,
        )
    )

    override suspend fun getCategoryGroupsLatestEpisode(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): APIResult<List<LatestEpisodeDataModel>?> = execute(
        api.getLatestEpisodes(
            categoryGroupSlug,
            pageIndex,
            pageSize
        )
    )

    override suspend fun getCategoryGroupsLatestMovies(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): APIResult<List<MediaDataModel>?> = execute(
        api.getLatestMovies(
            categoryGroupSlug,
            pageIndex,
            pageSize,
        )
    )

    /**
     * As in the other methods, the API call completes before execute receives its result, since
     * arguments are evaluated first.
     */
    override suspend fun getCategoryGroupsExclusiveDubs(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): APIResult<List<ExclusiveDubDataModel>?> = execute(
        api.getExclusiveDubs(
            categoryGroupSlug,
            pageIndex,
            pageSize
        )
    )
}
