package com.garlador.repository.categorygroup

/**
 * Page index and size come first and slugs come last, which is the reverse of the Api's parameter
 * order.
 */
interface CategoryGroupRepository {
    suspend fun getCategoryGroupsLatestMedia(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): Any

    suspend fun getCategoryGroupsLatestSeries(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): Any

    /**
     * tagSlug narrows the group's listing to a single tag.
     */
    suspend fun getCategoryGroupsWithTagLatestMedias(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String,
        tagSlug: String
    ): Any

    suspend fun getCategoryGroupsLatestEpisode(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): Any

    suspend fun getCategoryGroupsLatestMovies(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): Any

    suspend fun getCategoryGroupsExclusiveDubs(
        pageIndex: Int,
        pageSize: Int,
        categoryGroupSlug: String
    ): Any
}
