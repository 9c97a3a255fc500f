/*
 * Maps row kinds to what loads them. The extension functions hand the RowRequestsProvider
 * receiver, the row's key and rowId to a pager-style loader, which the paged handlers drive. The
 * plain functions return a suspend lambda that does nothing until a StaticRow calls it, and then
 * makes a new request on every refresh. String payload keys are parsed to numbers here where the
 * repository needs one.
 */
package com.garlador.requestmanager

import com.garlador.model.APIResult
import com.garlador.model.media.MediaDataModel
import com.garlador.model.media.PreviewDataModel
import com.garlador.model.media.RecommendedResponseModel
import com.garlador.model.media.UserAnnouncementDataModel
import com.garlador.repository.media.MediaRepository

// The loaders each row type of RowRequestsProvider pages through. Each loader reads the
// provider's repositories and reports its first page through toPagingResult.

fun RowRequestsProvider.getLatestMedia(mediaRepository: MediaRepository, rowId: Long) =
    LatestMediaLoader(this, rowId)

/**
 * The explicit <Int, MediaDataModel> arguments fix an Int page key and typed items, matching the
 * Pager<Int, MediaDataModel> that MediaRowRequestHandler takes.
 */
fun RowRequestsProvider.getLatestMovie(mediaRepository: MediaRepository, rowId: Long) =
    LatestMovieLoader<Int, MediaDataModel>(this, rowId)

fun RowRequestsProvider.getLatestSeries(mediaRepository: MediaRepository, rowId: Long) =
    LatestSeriesLoader<Int, MediaDataModel>(this, rowId)

fun RowRequestsProvider.getMostPopular(mediaRepository: MediaRepository, rowId: Long) =
    MostPopularLoader<Int, MediaDataModel>(this, rowId)

/**
 * categoryGroupCode may be null and is passed through unchanged; the series and movie variants
 * below take the same inputs.
 */
fun RowRequestsProvider.getCategoryGroup(
    mediaRepository: MediaRepository,
    categoryGroupCode: String?,
    rowId: Long
) = CategoryGroupPageLoader<Int, MediaDataModel>(this, categoryGroupCode, rowId)

fun RowRequestsProvider.getCategoryGroupSeries(
    mediaRepository: MediaRepository,
    categoryGroupCode: String?,
    rowId: Long
) = CategoryGroupSeriesPageLoader<Int, MediaDataModel>(this, categoryGroupCode, rowId)

fun RowRequestsProvider.getCategoryGroupMovie(
    mediaRepository: MediaRepository,
    categoryGroupCode: String?,
    rowId: Long
) = CategoryGroupMoviePageLoader<Int, MediaDataModel>(this, categoryGroupCode, rowId)

/**
 * There is no category parameter: the id comes from the receiver's categoryId, and items stay
 * typed as Any.
 */
fun RowRequestsProvider.getCategoryGroupEpisode(mediaRepository: MediaRepository, rowId: Long) =
    CategoryGroupEpisodePageLoader<Int, Any>(this, categoryId, rowId)

/**
 * A null tag becomes an empty string through orEmpty, while a null categoryName is passed on as
 * null.
 */
fun RowRequestsProvider.getCategoryGroupsWithTagLatestMedias(
    mediaRepository: MediaRepository,
    categoryName: String?,
    tag: String?,
    rowId: Long
) = CategoryGroupsWithTagLatestMediasSource(this, categoryName, tag.orEmpty(), rowId)

/**
 * rowId precedes categoryName in this signature but follows it in the constructor call; their
 * types differ, so a swap does not compile.
 */
fun RowRequestsProvider.getCategoryGroupsExclusiveDubs(
    mediaRepository: MediaRepository,
    rowId: Long,
    categoryName: String?
) = CategoryGroupsExclusiveDubsSource(this, categoryName, rowId)

/**
 * Unlike most loaders, rowId is the first parameter; groupId may be null and goes to the loader
 * unchanged.
 */
fun RowRequestsProvider.getHighlightMedias(
    rowId: Long,
    mediaRepository: MediaRepository,
    groupId: String?
) = LatestHighlightMediasLoader(this, groupId, rowId)

fun RowRequestsProvider.getContinuationMedias(mediaRepository: MediaRepository, rowId: Long) =
    ContinuationMediasSource(this, rowId)

fun RowRequestsProvider.getLatestEpisodes(mediaRepository: MediaRepository, rowId: Long) =
    LatestEpisodesLoader(this, rowId)

/**
 * payloadKey is handed over as a string; the banner and advertisement loaders take the same trio.
 */
fun RowRequestsProvider.getBanners(
    mediaRepository: MediaRepository,
    rowId: Long,
    payloadKey: String?
) = BannerPageLoader<Int, Any>(this, payloadKey, rowId)

fun RowRequestsProvider.getAdvertisement(
    rowId: Long,
    mediaRepository: MediaRepository,
    payloadKey: String?
) = AdvertisementPageLoader<Int, Any>(this, payloadKey, rowId)

fun RowRequestsProvider.getLatestLiveMedias(mediaRepository: MediaRepository, rowId: Long) =
    LatestLiveMediasLoader(this, rowId)

fun RowRequestsProvider.getLivePlayingMedias(mediaRepository: MediaRepository, rowId: Long) =
    LivePlayingMediasLoader<Int, Any>(this, rowId)

/**
 * liveSlideGroupCode acts as this loader's key and is nullable like the other group codes.
 */
fun RowRequestsProvider.getLivePostGroupMedias(
    mediaRepository: MediaRepository,
    rowId: Long,
    liveSlideGroupCode: String?
) = LivePostGroupMediasLoader<Int, Any>(this, liveSlideGroupCode, rowId)

fun RowRequestsProvider.getLatestMediaChannels(mediaRepository: MediaRepository, rowId: Long) =
    LatestMediaChannelsLoader(this, rowId)

fun RowRequestsProvider.getPostGroupsMedia(
    mediaRepository: MediaRepository,
    rowId: Long,
    groupId: String?
) = PostGroupsMediaLoader<Int, Any>(this, groupId, rowId)

fun RowRequestsProvider.getStarGroupsMedia(
    mediaRepository: MediaRepository,
    payloadKey: String?,
    rowId: Long
) = StarGroupsMediaLoader<Int, Any>(this, payloadKey, rowId)

fun RowRequestsProvider.getExclusiveDubsSeries(mediaRepository: MediaRepository, rowId: Long) =
    ExclusiveDubsSeriesLoader(this, rowId)

fun RowRequestsProvider.getExclusiveDubsMovie(mediaRepository: MediaRepository, rowId: Long) =
    ExclusiveDubsMovieSource(this, rowId)

fun RowRequestsProvider.getExclusiveDubsMedia(mediaRepository: MediaRepository, rowId: Long) =
    ExclusiveDubsMediaSource(this, rowId)

fun RowRequestsProvider.getUnknownDatePublishGroup(
    mediaRepository: MediaRepository,
    payloadKey: String?,
    rowId: Long
) = UnknownDatePublishGroupLoader<Int, MediaDataModel>(this, payloadKey, rowId)

/**
 * sortBy is the only parameter of these loader factories declared as a non-null String.
 */
fun RowRequestsProvider.getExclusiveContent(
    mediaRepository: MediaRepository,
    rowId: Long,
    sortBy: String
) = ExclusiveContentSource(this, sortBy, rowId)

fun RowRequestsProvider.getUserLatestSeriesMedias(mediaRepository: MediaRepository, rowId: Long) =
    UserLatestSeriesLoader<Int, Any>(this, rowId)

fun RowRequestsProvider.getFavoriteMedias(mediaRepository: MediaRepository, rowId: Long) =
    FavoriteMediasLoader(this, rowId)

// Rows loaded by one request: each returns the request for the row's StaticRow handler.

fun getAnnouncement(
    mediaRepository: MediaRepository,
    payloadKey: String?,
    rowId: Long
): suspend () -> APIResult<UserAnnouncementDataModel?> =
    { mediaRepository.fetchAnnouncement(payloadKey?.toLongOrNull() ?: 0L) }

/**
 * This makes the same request as getAnnouncement: payloadKey "42" fetches announcement 42, while
 * null or a non-numeric key such as "abc" falls back to 0L.
 */
fun getUserAnnouncement(
    mediaRepository: MediaRepository,
    payloadKey: String?,
    rowId: Long
): suspend () -> APIResult<UserAnnouncementDataModel?> =
    { mediaRepository.fetchAnnouncement(payloadKey?.toLongOrNull() ?: 0L) }

/**
 * The size string is parsed the same way, so a missing or non-numeric size is sent as 0L.
 */
fun getLatestSlides(
    mediaRepository: MediaRepository,
    size: String?,
    rowId: Long
): suspend () -> APIResult<List<PreviewDataModel>?> =
    { mediaRepository.fetchSliderPreviews(size?.toLongOrNull() ?: 0L) }

/**
 * categoryId goes first to fetchRecommendedItemsByScenario, then an empty string, pageNumber,
 * pageSize and false, all read when the lambda runs.
 */
fun getRecommendedMediaForUser(
    rowId: Long,
    mediaRepository: MediaRepository,
    categoryId: String,
    pageNumber: Int,
    pageSize: Int
): suspend () -> APIResult<RecommendedResponseModel?> =
    { mediaRepository.fetchRecommendedItemsByScenario(categoryId, "", pageNumber, pageSize, false) }

/**
 * The argument order differs from the signature: the repository gets categoryId, pageNumber, page,
 * an empty string, isKid, then airMode.
 */
fun getRecommendedMediasToMediaForUser(
    mediaRepository: MediaRepository,
    pageNumber: Int,
    page: Int,
    categoryId: Int,
    airMode: String,
    isKid: Boolean,
    rowId: Long
): suspend () -> APIResult<RecommendedResponseModel?> =
    { mediaRepository.fetchUserRecommendedItems(categoryId, pageNumber, page, "", isKid, airMode) }
