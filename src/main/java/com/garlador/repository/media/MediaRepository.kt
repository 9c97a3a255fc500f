/*
 * Declares the media operations callers use, each a suspend function returning APIResult with a
 * nullable payload, in place of MediaApi's RetrofitResult and ApiResponse pair. Callers pass plain
 * ids, flags and paging numbers, and an implementation decides how each reaches its route. The
 * notes below mark where the order, types or set of values differ from the matching route, because
 * a mismatch there can compile and still send the wrong request. The interface holds no state and
 * requires no call order.
 */
package com.garlador.repository.media

import com.garlador.model.APIResult
import com.garlador.model.media.AdDataModel
import com.garlador.model.media.BannerDataModel
import com.garlador.model.media.CommentDetailDataModel
import com.garlador.model.media.CastDataModel
import com.garlador.model.media.CastDetailDatModel
import com.garlador.model.media.CommentDataModel
import com.garlador.model.media.ContactUsRequestModel
import com.garlador.model.media.EpisodeDataModel
import com.garlador.model.media.ExclusiveContentDataModel
import com.garlador.model.media.ExclusiveDubDataModel
import com.garlador.model.media.GarladorBlogInfoDataModel
import com.garlador.model.media.HighlightDataModel
import com.garlador.model.media.HighlightDetailDataModel
import com.garlador.model.media.LatestEpisodeDataModel
import com.garlador.model.media.LatestLiveMediaDataModel
import com.garlador.model.media.MediaChannelDataModel
import com.garlador.model.media.MediaDataModel
import com.garlador.model.media.MovieRecommendedDataModel
import com.garlador.model.media.PlayDetailDataModel
import com.garlador.model.media.PlayInfoDataModel
import com.garlador.model.media.PreviewDataModel
import com.garlador.model.media.RecommendedResponseModel
import com.garlador.model.media.SeriesPreviewReadModel
import com.garlador.model.media.SingleDataModel
import com.garlador.model.media.SingleLiveDataModel
import com.garlador.model.media.TrailerDataModel
import com.garlador.model.media.TvLauncherRecommendationModel
import com.garlador.model.media.UserAnnouncementDataModel
import com.garlador.model.media.WatchHistoryRequestModel
import com.garlador.model.media.local.DownloadInfoDataModel

/**
 * Every method returns the APIResult of one MediaApi call. Parameter lists do not map one-to-one onto MediaApi, so an implementation must
 * convert types and supply or drop values.
 */
interface MediaRepository {

    /**
     * Paged list calls take pageIndex then pageSize, the same order as the pi and ps queries of
     * their routes.
     */
    suspend fun fetchLatestMedias(pageIndex: Int, pageSize: Int): APIResult<List<MediaDataModel>?>
    suspend fun fetchLatestSeries(pageIndex: Int, pageSize: Int): APIResult<List<MediaDataModel>?>
    suspend fun fetchLatestMovies(pageIndex: Int, pageSize: Int): APIResult<List<MediaDataModel>?>
    suspend fun fetchMostPopularMedias(pageIndex: Int, pageSize: Int): APIResult<List<MediaDataModel>?>
    /**
     * Matches the getRelatedMedias overload that sends mediaType, with parameters in the same
     * order.
     */
    suspend fun fetchRelatedMedias(
        mediaId: Long,
        mediaType: Int,
        categoryId: Long,
        pageIndex: Int,
        pageSize: Int,
        isKid: Boolean
    ): APIResult<List<MediaDataModel>?>

    /**
     * The order differs from getRecommendedItems, which takes paging before isKid. Because
     * pageIndex and pageSize are both Int, a positional mix-up still compiles and swaps the page
     * values.
     */
    suspend fun fetchRecommendedMedias(
        mediaId: Long,
        isKid: Boolean,
        pageIndex: Int,
        pageSize: Int
    ): APIResult<RecommendedResponseModel?>

    /**
     * Guest twin of fetchRecommendedMedias, on the v1 anonymous route (no mediaType).
     */
    suspend fun fetchRecommendedMediasAnonymous(
        mediaId: Long,
        isKid: Boolean,
        pageIndex: Int,
        pageSize: Int
    ): APIResult<RecommendedResponseModel?>

    /**
     * The order differs from getUserRecommendedItems: here paging comes before recommendId, and
     * isKid comes before mediaType. A null recommendId can be passed straight through, because the
     * route drops a null query.
     */
    suspend fun fetchUserRecommendedItems(
        rate: Int,
        pageIndex: Int,
        pageSize: Int,
        recommendId: String?,
        isKid: Boolean,
        mediaType: String
    ): APIResult<RecommendedResponseModel?>

    /**
     * Its mediaType lines up with getRecommendedItemsAnonymousV2, the only anonymous route that
     * sends one.
     */
    suspend fun fetchRecommendedItemsAnonymous(
        mediaId: Long,
        mediaType: String,
        pageIndex: Int,
        pageSize: Int,
        isKid: Boolean
    ): APIResult<RecommendedResponseModel?>

    suspend fun fetchMovieRecommendedItems(
        mediaId: Long,
        mediaType: String,
        pageIndex: Int,
        pageSize: Int,
        isKid: Boolean
    ): APIResult<MovieRecommendedDataModel?>

    /**
     * scenarioId feeds the route's senarioId path, and the remaining arguments keep the route's
     * order.
     */
    suspend fun fetchRecommendedItemsByScenario(
        scenarioId: String,
        recommendId: String?,
        pageIndex: Int,
        pageSize: Int,
        isKid: Boolean
    ): APIResult<RecommendedResponseModel?>

    suspend fun fetchLatestLiveMedias(pageIndex: Int, pageSize: Int): APIResult<List<LatestLiveMediaDataModel>?>
    suspend fun fetchPlayingLiveMedias(pageIndex: Int, pageSize: Int): APIResult<List<LatestLiveMediaDataModel>?>
    suspend fun fetchLatestEpisodes(pageIndex: Int, pageSize: Int): APIResult<List<LatestEpisodeDataModel>?>
    suspend fun fetchTrailers(pageIndex: Int, pageSize: Int): APIResult<List<TrailerDataModel>?>
    suspend fun fetchMediaPosition(videoId: Long): APIResult<Double?>
    suspend fun fetchMediaPreview(mediaId: Long): APIResult<PreviewDataModel?>
    /**
     * isKid stays nullable so a caller can leave the query off the play request.
     */
    suspend fun fetchMediaPlay(mediaId: Long, isKid: Boolean?): APIResult<PlayDetailDataModel?>
    /**
     * getPlayInfo has no paging queries, so pageIndex and pageSize have no place on that route.
     */
    suspend fun fetchPlayInfo(
        mediaId: Long,
        recommendInPlayer: Boolean,
        pageIndex: Int,
        pageSize: Int
    ): APIResult<PlayInfoDataModel?>

    /**
     * Takes only the id, but getPlayInfo also requires recommendInPlayer, so an implementation
     * must choose that value.
     */
    suspend fun fetchMediaPlayInfo(mediaId: Long): APIResult<PlayInfoDataModel?>
    suspend fun fetchMediaDownloadInfo(videoId: Long): APIResult<DownloadInfoDataModel?>
    suspend fun fetchMediaCollections(mediaId: Long, isKid: Boolean): APIResult<PlayInfoDataModel?>
    suspend fun fetchPostGroupHighlights(pageIndex: Int, pageSize: Int, highlightGroupId: String): APIResult<List<HighlightDataModel>?>
    suspend fun addWatchHistory(watchHistory: WatchHistoryRequestModel): APIResult<String?>
    suspend fun fetchSingleMovie(movieId: Long): APIResult<SingleDataModel?>
    suspend fun fetchSingleSeries(seriesId: Long): APIResult<SingleDataModel?>
    suspend fun fetchSingleEpisode(episodeId: Long): APIResult<SingleDataModel?>
    /**
     * The matching route takes a single season id in its path and no paging queries.
     */
    suspend fun fetchSeasonEpisodes(seriesId: Long, pageIndex: Int, pageSize: Int): APIResult<List<EpisodeDataModel>?>
    suspend fun fetchSingleLive(mediaId: Long): APIResult<SingleLiveDataModel?>
    /**
     * No MediaApi route takes an episodeType, so this value has no query to map to on either dub
     * route.
     */
    suspend fun fetchExclusiveDubSeries(pageIndex: Int, pageSize: Int, episodeType: String): APIResult<List<ExclusiveDubDataModel>?>
    suspend fun fetchExclusiveDubMovies(pageIndex: Int, pageSize: Int, episodeType: String): APIResult<List<ExclusiveDubDataModel>?>
    suspend fun fetchExclusiveDubs(pageIndex: Int, pageSize: Int): APIResult<List<ExclusiveDubDataModel>?>
    /**
     * getExclusiveContent also needs pi and ps, which this signature does not carry.
     */
    suspend fun fetchExclusiveContent(mediaId: String): APIResult<List<ExclusiveContentDataModel>?>
    suspend fun fetchTvLauncherRecommendations(pageIndex: Int, pageSize: Int): APIResult<List<TvLauncherRecommendationModel>?>
    /**
     * The id is a Long here but a String path value on getAnnouncement, so it must be converted
     * before the call.
     */
    suspend fun fetchAnnouncement(announcementId: Long): APIResult<UserAnnouncementDataModel?>
    suspend fun fetchUnknownDatePublishedMedias(pageIndex: Int, pageSize: Int, mediaId: String): APIResult<List<MediaDataModel>?>
    suspend fun fetchComments(pageIndex: Int, pageSize: Int, mediaId: String): APIResult<List<CastDataModel>?>
    /**
     * The parameters follow the order of getComments' queries: pi, ps, mediaId, profileId.
     */
    suspend fun fetchMediaComments(pageIndex: Int, pageSize: Int, mediaId: Long, profileId: Long): APIResult<List<CommentDetailDataModel>?>
    suspend fun likeComment(commentId: String): APIResult<Boolean?>
    suspend fun removeCommentLikeState(commentId: String): APIResult<Boolean?>
    /**
     * Has the same shape as dislikeComment: a String comment id in, a Boolean payload out.
     */
    suspend fun fetchDislikedComment(commentId: String): APIResult<Boolean?>
    suspend fun postComment(comment: CommentDataModel): APIResult<String?>
    suspend fun sendContactUs(contactUs: ContactUsRequestModel): APIResult<String?>
    /**
     * Returns the HighlightDataModel list that the paged getPostGroupHighlights yields, but no
     * paging values are passed here.
     */
    suspend fun fetchHighlightGroup(highlightId: String): APIResult<List<HighlightDataModel>?>
    /**
     * highlightGroupId is non-null here, so every detail request made through this method includes
     * a query that the route allows to be omitted.
     */
    suspend fun fetchHighlightDetail(highlightId: Long, highlightGroupId: String): APIResult<HighlightDetailDataModel?>
    suspend fun fetchLiveGroupMedias(pageIndex: Int, pageSize: Int, postGroupId: String): APIResult<List<LatestLiveMediaDataModel>?>
    suspend fun fetchCastDetail(castId: Long): APIResult<CastDetailDatModel?>
    /**
     * fetchBanners and fetchCastCollection take only an id, but their routes also need pi and ps.
     */
    suspend fun fetchBanners(id: String): APIResult<List<BannerDataModel>?>
    suspend fun fetchCastCollection(id: String): APIResult<List<CastDataModel>?>
    suspend fun fetchSliderPreviews(id: Long): APIResult<List<PreviewDataModel>?>
    suspend fun fetchMediaPreviewMetaItems(mediaId: Long): APIResult<List<GarladorBlogInfoDataModel>?>
    suspend fun fetchSeriesPreview(seriesId: Long): APIResult<SeriesPreviewReadModel?>
    suspend fun fetchChannelLatest(pageIndex: Int, pageSize: Int): APIResult<List<MediaChannelDataModel>?>
    /**
     * Paging comes first and adId last, the reverse of getAds, which takes the ad id path first.
     */
    suspend fun fetchCommercialsPage(pageIndex: Int, pageSize: Int, adId: String): APIResult<List<AdDataModel>?>
}
