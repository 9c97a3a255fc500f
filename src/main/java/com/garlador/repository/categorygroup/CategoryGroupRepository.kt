/*
 * Paged lookups of a category group's latest medias, series, movies, episodes, tagged medias and
 * exclusive dubs, each returned as an APIResult whose list may be null.
 */
package com.garlador.repository.categorygroup

import com.garlador.model.APIResult
import com.garlador.model.media.ExclusiveDubDataModel
import com.garlador.model.media.LatestEpisodeDataModel
import com.garlador.model.media.MediaDataModel

interface CategoryGroupRepository {
    /**
     * Every method takes pageIndex and pageSize first and the slugs last, unlike CategoryGroupApi,
     * which puts slugs first, so implementations must reorder arguments.
     */
    suspend fun getCategoryGroupsLatestMedia(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): APIResult<List<MediaDataModel>?>

    suspend fun getCategoryGroupsLatestSeries(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): APIResult<List<MediaDataModel>?>

    /**
     * The only method that needs a tagSlug, given after the group slug.
     */
    suspend fun getCategoryGroupsWithTagLatestMedias(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String,
        tagSlug: String
    ): APIResult<List<MediaDataModel>?>

    suspend fun getCategoryGroupsLatestEpisode(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): APIResult<List<LatestEpisodeDataModel>?>

    suspend fun getCategoryGroupsLatestMovies(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): APIResult<List<MediaDataModel>?>

    suspend fun getCategoryGroupsExclusiveDubs(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): APIResult<List<ExclusiveDubDataModel>?>
}
