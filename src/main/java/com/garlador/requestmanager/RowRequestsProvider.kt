/*
 * Turns a row description into the request handler that will load that row, chosen by the row's
 * type string and, for several types, by the provider's mutable sectionType and categoryId. Most
 * branches get a page loader from a top-level get function and wrap it with createPagination on
 * pagingHelper.scope inside a type-specific handler. Announcement, slider and recommended rows
 * instead get the provider's own scope. sectionType and categoryId are read while a handler is
 * being built, so they must be set before createRowHandler is called. toPagingResult converts an
 * APIResult into a LoadResult, passing first-page results to mediaListRepository so it can report
 * failed rows.
 */
package com.garlador.requestmanager

import com.garlador.model.APIResult
import com.garlador.model.media.ExclusiveDubDataModel
import com.garlador.model.media.LatestLiveMediaDataModel
import com.garlador.model.media.MediaDataModel
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common_app.compose.utils.paging.createPagination
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader
import kotlinx.coroutines.CoroutineScope
import paging.PagingHelper

class RowRequestsProvider(
    private val scope: CoroutineScope,
    val mediaRepository: MediaRepository,
    val categoryGroupRepository: CategoryGroupRepository,
    val userRepository: UserLocalDataSource,
    sharedPreferenceManager: GarladorPreferences,
    val postGroupRepository: PostGroupRepository,
    val mediaListRepository: RowResponseHandler,
    private val pagingHelper: PagingHelper
) {
    /**
     * Compared case-sensitively, so "kid" and "KidsMovies" are distinct values. When it is null or
     * unmatched, section-dependent branches return null, except the recommended-to-media branch,
     * which falls back to airMode "All".
     */
    var sectionType: String? = null
    /**
     * Supplies the category for the Category-section branches and for the SeriesCategoryGroup and
     * MovieCategoryGroup rows. It may still be null when those branches run, and it is passed
     * through as is.
     */
    var categoryId: String? = null

    /**
     * Builds a handler for the first page of 20 recommendations related to the row. Unlike the
     * paginated rows, it is bound to the provider's scope.
     */
    fun createRecommendedRow(
        it: MediaRowDataModel,
        airMode: String
    ): RecommendedBriefMediaRowRequestHandler {
        // A null or non-numeric key falls back to category 1, so "12" gives 12 and "abc" gives 1.
        val payloadKey = it.payloadKey?.toIntOrNull() ?: 1
        // The pin-code state is passed as isKid, so the recommendations follow the user's pin
        // state at the moment the handler is created.
        val isPak = userRepository.isPinCodeActive()
        return RecommendedBriefMediaRowRequestHandler(
            scope, getRecommendedMediasToMediaForUser(
                mediaRepository = mediaRepository,
                pageNumber = 1,
                page = 20,
                categoryId = payloadKey,
                airMode = airMode,
                isKid = isPak,
                rowId = it.rowId
            )
        )
    }

    /**
     * Synchronized on this provider, so concurrent calls build handlers one at a time. Writes to
     * sectionType and categoryId are not guarded by this lock.
     */
    @Synchronized
    fun createRowHandler(model: MediaRowDataModel): RowRequestHandler? {
        // Matches model.type by exact string. Unknown types, "Reminder" and unmatched sections
        // give null, meaning the row gets no handler.
        return when (model.type) {
            "Latest" -> when (sectionType) {
                "Index" -> createMediaRow(
                    getLatestMedia(
                        mediaRepository = mediaRepository,
                        rowId = model.rowId
                    )
                )

                "Category" -> createMediaRow(
                    getCategoryGroup(
                        mediaRepository = mediaRepository,
                        categoryId,
                        model.rowId
                    )
                )

                "kid" -> createMediaRow(
                    getCategoryGroup(
                        mediaRepository = mediaRepository,
                        "kid",
                        model.rowId
                    )
                )

                "Movies", "KidsMovies" -> createMediaRow(
                    getLatestMovie(
                        mediaRepository = mediaRepository,
                        model.rowId
                    )
                )

                "Series", "KidsSeries" -> createMediaRow(
                    getLatestSeries(
                        mediaRepository = mediaRepository,
                        model.rowId
                    )
                )

                else -> null

            }

            "SeriesCategoryGroup" -> {
                // This branch takes the provider's categoryId as the group code, whereas
                // CategoryGroup in the Series section uses the row's payloadKey.
                createMediaRow(
                    getCategoryGroupSeries(
                        mediaRepository = mediaRepository,
                        rowId = model.rowId,
                        categoryGroupCode = categoryId
                    )
                )
            }

            "HighlightGroup" -> {
                // The row's payloadKey is passed as the group id even when it is null.
                HighlightRowRequestHandler(
                    createPagination(
                        pagingHelper.scope, getHighlightMedias(
                            rowId = model.rowId,
                            mediaRepository = mediaRepository,
                            groupId = model.payloadKey
                        )
                    )
                )
            }

            "RecommendedMediaForUser" -> {
                // A row without a payloadKey gets no handler. The key is passed on as a string,
                // whereas createRecommendedRow parses it to an Int.
                model.payloadKey?.let { payloadKey ->
                    RecommendedBriefMediaRowRequestHandler(
                        scope, getRecommendedMediaForUser(
                            rowId = model.rowId,
                            mediaRepository = mediaRepository,
                            categoryId = payloadKey,
                            pageNumber = 1,
                            pageSize = 20
                        )
                    )
                }
            }

            "Continuation" -> {
                val loader = getContinuationMedias(
                    mediaRepository = mediaRepository,
                    rowId = model.rowId
                )
                // Continuation rows page through their own loader on the paging helper's scope,
                // like most other rows.
                ContinuationMediasRowRequestHandler(createPagination(pagingHelper.scope, loader))
            }

            "MostPopular" -> {
                createMediaRow(
                    getMostPopular(
                        mediaRepository = mediaRepository,
                        rowId = model.rowId
                    )
                )
            }

            "LatestEpisods" -> {
                val loader = getLatestEpisodes(
                    mediaRepository = mediaRepository,
                    rowId = model.rowId
                )
                // LatestEpisods rows use the episode handler, the same one the kid branch of
                // CategoryGroupLatestSeries uses.
                EpisodeRowRequestHandler(createPagination(pagingHelper.scope, loader))
            }

            "BannerGroup" -> {
                // The banner loader receives the raw payloadKey, which may be null.
                val loader = getBanners(
                    mediaRepository = mediaRepository,
                    rowId = model.rowId,
                    payloadKey = model.payloadKey
                )
                BannerRowRequestHandler(createPagination(pagingHelper.scope, loader))
            }

            "CategoryGroup" -> {
                // Uses the row's payloadKey as the category group code. Only the Movies, Series
                // and Index sections are handled; kid sections get null.
                when (sectionType) {
                    "Movies" -> {
                        createMediaRow(
                            getCategoryGroupMovie(
                                mediaRepository = mediaRepository,
                                rowId = model.rowId,
                                categoryGroupCode = model.payloadKey
                            )
                        )
                    }

                    "Series" -> {
                        createMediaRow(
                            getCategoryGroupSeries(
                                mediaRepository = mediaRepository,
                                rowId = model.rowId,
                                categoryGroupCode = model.payloadKey
                            )
                        )
                    }

                    "Index" -> {
                        createMediaRow(
                            getCategoryGroup(
                                mediaRepository = mediaRepository,
                                rowId = model.rowId,
                                categoryGroupCode = model.payloadKey
                            )
                        )
                    }

                    else -> null
                }
            }

            "Advertisement" -> {
                // Arguments are positional, in the order row id, repository, payloadKey.
                val loader = getAdvertisement(model.rowId, mediaRepository, model.payloadKey)
                AdRowRequestHandler(createPagination(pagingHelper.scope, loader))
            }

            "Announcement" -> {
                val loader = getAnnouncement(mediaRepository, model.payloadKey, model.rowId)
                // Receives the loader itself rather than a pagination, on the provider's scope.
                // UserAnnouncement builds the same handler type from a different loader.
                UserAnnouncementRowRequestHandler(scope, loader)
            }

            "Slider" -> {
                // For slider rows the payloadKey is used as the size argument.
                val loader = getLatestSlides(
                    mediaRepository = mediaRepository,
                    size = model.payloadKey,
                    rowId = model.rowId
                )
                // The slider gets its loader directly, with no pagination wrapper.
                SliderRow(scope, loader)
            }

            "UserAnnouncement" -> {
                val loader = getUserAnnouncement(mediaRepository, model.payloadKey, model.rowId)
                UserAnnouncementRowRequestHandler(scope, loader)
            }

            "LatestSeries" -> {
                // Uses the same loader as Latest in the Series sections, but ignores sectionType.
                createMediaRow(getLatestSeries(mediaRepository, model.rowId))
            }

            "LatestMovies" -> {
                // Uses the same loader as Latest in the Movies sections, but ignores sectionType.
                createMediaRow(getLatestMovie(mediaRepository, model.rowId))
            }

            "LatestLivePost" -> {
                // Live rows go through createLiveRow, which paginates LatestLiveMediaDataModel
                // items.
                createLiveRow(getLatestLiveMedias(mediaRepository, model.rowId))
            }

            "LivePlaying" -> {
                createLiveRow(getLivePlayingMedias(mediaRepository, model.rowId))
            }

            "Channel" -> {
                val loader = getLatestMediaChannels(
                    mediaRepository, model.rowId
                )
                // Channel rows page through their loader on the paging helper's scope.
                MediaChannelRowRequestHandler(createPagination(pagingHelper.scope, loader))
            }

            "LivePostGroup" -> {
                // The row's payloadKey is used as the live slide group code.
                createLiveRow(
                    getLivePostGroupMedias(
                        mediaRepository = mediaRepository,
                        rowId = model.rowId,
                        liveSlideGroupCode = model.payloadKey
                    )
                )
            }

            "PostGroup" -> {
                val loader = getPostGroupsMedia(
                    mediaRepository = mediaRepository,
                    rowId = model.rowId,
                    model.payloadKey
                )
                // Post group rows pass their payloadKey positionally to the loader.
                PostGroupRowRequestHandler(createPagination(pagingHelper.scope, loader))
            }

            "RecommendedKidMediaForUser" -> {
                // Builds exactly the same handler as RecommendedMediaForUser; no kid flag is
                // passed in this branch.
                model.payloadKey?.let { payloadKey ->
                    RecommendedBriefMediaRowRequestHandler(
                        scope, getRecommendedMediaForUser(
                            rowId = model.rowId, mediaRepository = mediaRepository,
                            categoryId = payloadKey,
                            pageNumber = 1,
                            pageSize = 20
                        )
                    )
                }
            }

            "RecommendedMediasToMediaForUser", "RecommendedKidMediasToMediaForUser" -> {
                // A null payloadKey gives no handler. A non-null but non-numeric key still builds
                // a row, because createRecommendedRow then falls back to category 1.
                model.payloadKey?.let {
                    // The section decides airMode: Movies gives "Movie", Series gives "Series",
                    // and anything else, including null and the kids sections, gives "All".
                    when (sectionType) {
                        "Movies" -> {
                            createRecommendedRow(model, "Movie")
                        }

                        "Series" -> {
                            createRecommendedRow(model, "Series")
                        }

                        else -> {
                            createRecommendedRow(model, "All")
                        }
                    }
                }
            }

            "StarGroup" -> {
                val loader = getStarGroupsMedia(
                    mediaRepository = mediaRepository,
                    payloadKey = model.payloadKey,
                    rowId = model.rowId
                )
                // Star group rows use the cast handler over a paginated loader keyed by the row's
                // payloadKey.
                CastRowRequestHandler(createPagination(pagingHelper.scope, loader))
            }

            "MovieCategoryGroup" -> {
                // The group code is the provider's categoryId, not the row's payloadKey.
                createMediaRow(getCategoryGroupMovie(mediaRepository, categoryId, model.rowId))
            }

            "CategoryTag" -> {
                // The tag comes from the row's payloadKey. The category is the provider's
                // categoryId in the Category section, or the literal "kid" in the kid section;
                // other sections get null.
                when (sectionType) {
                    "Category" ->
                        createMediaRow(
                            getCategoryGroupsWithTagLatestMedias(
                                mediaRepository = mediaRepository,
                                categoryId,
                                model.payloadKey,
                                model.rowId
                            )
                        )
                    "kid" ->
                        createMediaRow(
                            getCategoryGroupsWithTagLatestMedias(
                                mediaRepository = mediaRepository,
                                "kid",
                                model.payloadKey,
                                model.rowId
                            )
                        )

                    else -> null
                }
            }

            "ExclusiveDubs" -> {
                // Each section picks its own exclusive-dub loader. The Category section uses the
                // provider's categoryId, the kid section uses "kid", and any other section gets
                // null.
                when (sectionType) {
                    "Series", "KidsSeries" -> {
                        createExclusiveDubsRow(
                            getExclusiveDubsSeries(
                                mediaRepository = mediaRepository,
                                rowId = model.rowId
                            )
                        )
                    }

                    "Movies", "KidsMovies" -> {
                        createExclusiveDubsRow(
                            getExclusiveDubsMovie(
                                mediaRepository = mediaRepository,
                                rowId = model.rowId
                            )
                        )
                    }

                    "Index" -> {
                        createExclusiveDubsRow(
                            getExclusiveDubsMedia(
                                mediaRepository = mediaRepository,
                                rowId = model.rowId
                            )
                        )
                    }

                    "Category" -> {
                        createExclusiveDubsRow(
                            getCategoryGroupsExclusiveDubs(
                                mediaRepository = mediaRepository,
                                rowId = model.rowId,
                                categoryId
                            )
                        )
                    }

                    "kid" -> {
                        createExclusiveDubsRow(
                            getCategoryGroupsExclusiveDubs(
                                mediaRepository = mediaRepository,
                                rowId = model.rowId,
                                "kid"
                            )
                        )
                    }

                    else -> null

                }
            }

            "UnknownDatePublishGroup" -> {
                // The row's payloadKey is passed unchanged to the unknown-date loader.
                createMediaRow(
                    getUnknownDatePublishGroup(
                        mediaRepository = mediaRepository,
                        payloadKey = model.payloadKey,
                        rowId = model.rowId
                    )
                )
            }

            "ExclusiveContent" -> {
                // A null payloadKey becomes an empty sort key instead of skipping the row.
                val loader = getExclusiveContent(
                    mediaRepository = mediaRepository,
                    rowId = model.rowId,
                    sortBy = model.payloadKey ?: ""
                )
                ExclusiveContentRowRequestHandler(createPagination(pagingHelper.scope, loader))
            }

            "CategoryGroupLatestSeries" -> {
                // Only the KidsSeries and kid sections produce an episode row here; every other
                // section gets null.
                when (sectionType) {
                    "KidsSeries", "kid" -> {
                        val loader = getCategoryGroupEpisode(mediaRepository, model.rowId)
                        EpisodeRowRequestHandler(
                            createPagination(pagingHelper.scope, loader)
                        )
                    }

                    else -> null
                }
            }

            "Reminder" -> null

            "UserLatestSeries" -> {
                val loader = getUserLatestSeriesMedias(mediaRepository, model.rowId)
                // Latest series for the user gets its own handler over a paginated loader.
                UserLatestSeriesRequestHandler(createPagination(pagingHelper.scope, loader))
            }

            "Favorite" -> {
                // Favorites are paged like any ordinary media row.
                createMediaRow(getFavoriteMedias(mediaRepository, model.rowId))
            }

            else -> {
                null
            }
        }
    }

    /**
     * The three create helpers differ only in item type and handler class. Each one paginates on
     * pagingHelper.scope, not on the provider's scope.
     */
    fun createLiveRow(loader: PageLoader<Int, LatestLiveMediaDataModel>)
            : LatestLiveMediaRowRequestHandler {
        return LatestLiveMediaRowRequestHandler(createPagination(pagingHelper.scope, loader))
    }

    fun createMediaRow(loader: PageLoader<Int, MediaDataModel>)
            : MediaRowRequestHandler {
        return MediaRowRequestHandler(createPagination(pagingHelper.scope, loader))
    }

    fun createExclusiveDubsRow(loader: PageLoader<Int, ExclusiveDubDataModel>)
            : ExclusiveDubRowRequestHandler {
        return ExclusiveDubRowRequestHandler(createPagination(pagingHelper.scope, loader))
    }

    /**
     * Despite its name, categoryId is the row id that is handed to the response handler.
     */
    fun <V> toPagingResult(
        apiResult: APIResult<*>,
        page: Int,
        pageSize: Int,
        categoryId: Long
    ): LoadResult<Int, V> {
        val result = apiResult
        val rowId = categoryId
        // Failures are reported for the first page only
        if (page == 1) {
            // A later page that fails or comes back empty therefore never calls onRowFailed.
            mediaListRepository.handleResponse(result, rowId)
        }

        return when (result) {
            is APIResult.Success<*> -> {

                // The data must be a list or null, and null becomes an empty page. Because of
                // erasure, the elements are not checked against V.
                val l: List<V> = result.data as List<V>? ?: listOf()

                // A full page means another page may follow
                var nextPage: Int? = null
                // With pageSize 20, a first page of 20 items gives key 2, while 19 items or an
                // empty list give a null key, which ends paging.
                if (l.size >= pageSize) nextPage = page + 1
                // Returned even when the first page was reported as failed above, so the caller
                // still gets the data.
                LoadResult.PageResult(
                    key = nextPage,
                    data = l
                )
            }

            is APIResult.Error -> LoadResult.ErrorResult(result.e)
        }
    }
}
