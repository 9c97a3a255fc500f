package com.garlador.repository.media

import com.garlador.model.media.CommentDataModel
import com.garlador.model.media.ContactUsRequestModel
import com.garlador.model.media.WatchHistoryRequestModel

/**
 * Every method returns Any, so the compiler checks nothing about results and callers must inspect
 * or cast them. Parameter lists do not map one-to-one onto MediaApi, so an implementation must
 * convert types and supply or drop values.
 */
interface MediaRepository {

    suspend fun fetchLatestMedias(pageIndex: Int, pageSize: Int): Any
    suspend fun fetchLatestSeries(pageIndex: Int, pageSize: Int): Any
    suspend fun fetchLatestMovies(pageIndex: Int, pageSize: Int): Any
    suspend fun fetchMostPopularMedias(pageIndex: Int, pageSize: Int): Any
    suspend fun fetchRelatedMedias(
        mediaId: Long,
        mediaType: Int,
        categoryId: Long,
        pageIndex: Int,
        pageSize: Int,
        isKid: Boolean
    ): Any

    /**
     * isKid comes before the paging values here, but after them in MediaApi.getRecommendedItems.
     * Positional arguments are easy to swap.
     */
    suspend fun fetchRecommendedMedias(
        mediaId: Long,
        isKid: Boolean,
        pageIndex: Int,
        pageSize: Int
    ): Any

    /**
     * The order here differs from MediaApi.getUserRecommendedItems, which takes recommendId before
     * the paging values.
     */
    suspend fun fetchUserRecommendedItems(
        rate: Int,
        pageIndex: Int,
        pageSize: Int,
        recommendId: String,
        isKid: Boolean,
        mediaType: String
    ): Any

    suspend fun fetchRecommendedItemsAnonymous(
        mediaId: Long,
        mediaType: String,
        pageIndex: Int,
        pageSize: Int,
        isKid: Boolean
    ): Any

    suspend fun fetchMovieRecommendedItems(
        mediaId: Long,
        mediaType: String,
        pageIndex: Int,
        pageSize: Int,
        isKid: Boolean
    ): Any

    suspend fun fetchRecommendedItemsByScenario(
        scenarioId: String,
        recommendId: String,
        pageIndex: Int,
        pageSize: Int,
        isKid: Boolean
    ): Any

    suspend fun fetchLatestLiveMedias(pageIndex: Int, pageSize: Int): Any
    suspend fun fetchPlayingLiveMedias(pageIndex: Int, pageSize: Int): Any
    suspend fun fetchLatestEpisodes(pageIndex: Int, pageSize: Int): Any
    suspend fun fetchTrailers(pageIndex: Int, pageSize: Int): Any
    suspend fun fetchMediaPosition(videoId: Long): Any
    suspend fun fetchMediaPreview(mediaId: Long): Any
    /**
     * A null isKid is passed through to MediaApi.getMediaPlay, where it leaves the query parameter
     * out.
     */
    suspend fun fetchMediaPlay(mediaId: Long, isKid: Boolean?): Any
    /**
     * Takes paging values, but MediaApi.getPlayInfo sends none.
     */
    suspend fun fetchPlayInfo(
        mediaId: Long,
        recommendInPlayer: Boolean,
        pageIndex: Int,
        pageSize: Int
    ): Any

    suspend fun fetchMediaPlayInfo(mediaId: Long): Any
    suspend fun fetchMediaDownloadInfo(videoId: Long): Any
    suspend fun fetchMediaCollections(mediaId: Long, isKid: Boolean): Any
    suspend fun fetchPostGroupHighlights(pageIndex: Int, pageSize: Int, highlightGroupId: String): Any
    suspend fun addWatchHistory(watchHistory: WatchHistoryRequestModel): Any
    suspend fun fetchSingleMovie(movieId: Long): Any
    suspend fun fetchSingleSeries(seriesId: Long): Any
    suspend fun fetchSingleEpisode(episodeId: Long): Any
    /**
     * Named seriesId, while MediaApi.getSeasonEpisodes takes a season id and no paging.
     */
    suspend fun fetchSeasonEpisodes(seriesId: Long, pageIndex: Int, pageSize: Int): Any
    suspend fun fetchSingleLive(mediaId: Long): Any
    suspend fun fetchExclusiveDubSeries(pageIndex: Int, pageSize: Int, episodeType: String): Any
    suspend fun fetchExclusiveDubMovies(pageIndex: Int, pageSize: Int, episodeType: String): Any
    suspend fun fetchExclusiveDubs(pageIndex: Int, pageSize: Int): Any
    suspend fun fetchExclusiveContent(mediaId: String): Any
    suspend fun fetchTvLauncherRecommendations(pageIndex: Int, pageSize: Int): Any
    /**
     * The id is a Long here but a String in MediaApi.getAnnouncement's path.
     */
    suspend fun fetchAnnouncement(announcementId: Long): Any
    suspend fun fetchUnknownDatePublishedMedias(pageIndex: Int, pageSize: Int, mediaId: String): Any
    /**
     * mediaId is a String here, while MediaApi.getComments needs a Long mediaId plus a profileId.
     */
    suspend fun fetchComments(pageIndex: Int, pageSize: Int, mediaId: String): Any
    suspend fun fetchDislikedComment(commentId: String): Any
    suspend fun postComment(comment: CommentDataModel): Any
    suspend fun sendContactUs(contactUs: ContactUsRequestModel): Any
    suspend fun fetchHighlightGroup(highlightId: String): Any
    /**
     * highlightGroupId is non-null here, though MediaApi.getHighlightDetail accepts null.
     */
    suspend fun fetchHighlightDetail(highlightId: Long, highlightGroupId: String): Any
    suspend fun fetchLiveGroupMedias(pageIndex: Int, pageSize: Int, postGroupId: String): Any
    suspend fun fetchCastDetail(castId: Long): Any
    /**
     * Neither of these takes paging, while MediaApi.getBanners and getCastCollection both require
     * pi and ps.
     */
    suspend fun fetchBanners(id: String): Any
    suspend fun fetchCastCollection(id: String): Any
    suspend fun fetchSliderPreviews(id: Long): Any
    suspend fun fetchMediaPreviewMetaItems(mediaId: Long): Any
    suspend fun fetchSeriesPreview(seriesId: Long): Any
    suspend fun fetchChannelLatest(pageIndex: Int, pageSize: Int): Any
    suspend fun fetchCommercialsPage(pageIndex: Int, pageSize: Int, adId: String): Any
}
