/*
 * Serves the app's media screens by forwarding each MediaRepository request to one MediaApi
 * endpoint and returning what BaseRepository.execute builds from that endpoint's result. Each api
 * call is an ordinary argument, so it runs to completion before execute is entered: anything it
 * throws surfaces before execute sees it. The class holds no mutable state; it shares only the
 * injected api and two paging constants. No call depends on another, so callers may use the
 * methods in any order.
 */
package com.garlador.repository.media

import com.garlador.model.APIResult
import com.garlador.model.media.AdDataModel
import com.garlador.model.media.BannerDataModel
import com.garlador.model.media.CastDataModel
import com.garlador.model.media.CastDetailDatModel
import com.garlador.model.media.CommentDetailDataModel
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
import com.lanlania.garlador.core.base.BaseRepository

/**
 * MediaRepository over MediaApi: every method makes one call and wraps it with execute, with no
 * caching or retry. Where the repository method takes no paging, the first page is asked for.
 */
class MediaRepositoryImpl(
    val api: MediaApi
) : BaseRepository(),
    MediaRepository {

    /**
     * The paging values go straight to the endpoint, unchecked, so a zero or negative pageIndex or
     * pageSize reaches the server as given. The next three latest/popular methods follow the same
     * pattern.
     */
    override suspend fun fetchLatestMedias(pageIndex: Int, pageSize: Int): APIResult<List<MediaDataModel>?> = execute(api.getLatestMedias(pageIndex, pageSize))

    override suspend fun fetchLatestSeries(pageIndex: Int, pageSize: Int): APIResult<List<MediaDataModel>?> = execute(api.getLatestSeries(pageIndex, pageSize))

    override suspend fun fetchLatestMovies(pageIndex: Int, pageSize: Int): APIResult<List<MediaDataModel>?> = execute(api.getLatestMovies(pageIndex, pageSize))

    override suspend fun fetchMostPopularMedias(pageIndex: Int, pageSize: Int): APIResult<List<MediaDataModel>?> = execute(api.getMostPopularMedias(pageIndex, pageSize))

    /**
     * All six arguments keep the repository's order, so this is the one recommendation call here
     * whose parameter positions match one to one.
     */
    override suspend fun fetchRelatedMedias(mediaId: Long, mediaType: Int, categoryId: Long, pageIndex: Int, pageSize: Int, isKid: Boolean): APIResult<List<MediaDataModel>?> = execute(api.getRelatedMedias(mediaId, mediaType, categoryId, pageIndex, pageSize, isKid))

    /**
     * The endpoint takes isKid last, while the repository takes it second. Arguments are
     * positional, so any edit must keep this reordering. For example, (7, true, 1, 20) is sent as
     * (7, 1, 20, true).
     */
    override suspend fun fetchRecommendedMedias(mediaId: Long, isKid: Boolean, pageIndex: Int, pageSize: Int): APIResult<RecommendedResponseModel?> = execute(api.getRecommendedItems(mediaId, pageIndex, pageSize, isKid))

    /**
     * Has the same argument order and result type as fetchRecommendedMedias but uses the anonymous
     * endpoint, so both must stay in step when either signature changes.
     */
    override suspend fun fetchRecommendedMediasAnonymous(mediaId: Long, isKid: Boolean, pageIndex: Int, pageSize: Int): APIResult<RecommendedResponseModel?> = execute(api.getRecommendedItemsAnonymous(mediaId, pageIndex, pageSize, isKid))

    /**
     * The endpoint order is rate, recommendId, paging, mediaType, isKid, which differs from the
     * repository order. A null recommendId is passed on as null.
     */
    override suspend fun fetchUserRecommendedItems(rate: Int, pageIndex: Int, pageSize: Int, recommendId: String?, isKid: Boolean, mediaType: String): APIResult<RecommendedResponseModel?> = execute(api.getUserRecommendedItems(rate, recommendId, pageIndex, pageSize, mediaType, isKid))

    /**
     * Carries mediaType as a String, unlike fetchRecommendedMediasAnonymous. The endpoint expects
     * it between pageSize and isKid.
     */
    override suspend fun fetchRecommendedItemsAnonymous(mediaId: Long, mediaType: String, pageIndex: Int, pageSize: Int, isKid: Boolean): APIResult<RecommendedResponseModel?> = execute(api.getRecommendedItemsAnonymousV2(mediaId, pageIndex, pageSize, mediaType, isKid))

    /**
     * The argument order matches the endpoint's. The result is a MovieRecommendedDataModel, not
     * the RecommendedResponseModel the other recommendation calls return.
     */
    override suspend fun fetchMovieRecommendedItems(mediaId: Long, mediaType: String, pageIndex: Int, pageSize: Int, isKid: Boolean): APIResult<MovieRecommendedDataModel?> = execute(api.getMovieRecommendedItems(mediaId, mediaType, pageIndex, pageSize, isKid))

    /**
     * Both scenarioId and the nullable recommendId come before the paging values, as the endpoint
     * declares them.
     */
    override suspend fun fetchRecommendedItemsByScenario(scenarioId: String, recommendId: String?, pageIndex: Int, pageSize: Int, isKid: Boolean): APIResult<RecommendedResponseModel?> = execute(api.getScenarioRecommendedItems(scenarioId, recommendId, pageIndex, pageSize, isKid))

    /**
     * Latest and currently playing live items share LatestLiveMediaDataModel and differ only in
     * the endpoint called.
     */
    override suspend fun fetchLatestLiveMedias(pageIndex: Int, pageSize: Int): APIResult<List<LatestLiveMediaDataModel>?> = execute(api.getLatestLiveMedias(pageIndex, pageSize))

    override suspend fun fetchPlayingLiveMedias(pageIndex: Int, pageSize: Int): APIResult<List<LatestLiveMediaDataModel>?> = execute(api.getPlayingLiveMedias(pageIndex, pageSize))

    override suspend fun fetchLatestEpisodes(pageIndex: Int, pageSize: Int): APIResult<List<LatestEpisodeDataModel>?> = execute(api.getLatestEpisodes(pageIndex, pageSize))

    override suspend fun fetchTrailers(pageIndex: Int, pageSize: Int): APIResult<List<TrailerDataModel>?> = execute(api.getTrailers(pageIndex, pageSize))

    /**
     * The stored position comes back as a nullable Double inside the APIResult, so callers must
     * allow for no value.
     */
    override suspend fun fetchMediaPosition(videoId: Long): APIResult<Double?> = execute(api.getMediaPosition(videoId))

    override suspend fun fetchMediaPreview(mediaId: Long): APIResult<PreviewDataModel?> = execute(api.getMediaPreview(mediaId))

    /**
     * A null isKid is passed to the endpoint unchanged rather than defaulted here.
     */
    override suspend fun fetchMediaPlay(mediaId: Long, isKid: Boolean?): APIResult<PlayDetailDataModel?> = execute(api.getMediaPlay(mediaId, isKid))

    override suspend fun fetchPlayInfo(mediaId: Long, recommendInPlayer: Boolean, pageIndex: Int, pageSize: Int): APIResult<PlayInfoDataModel?> = execute(api.getPlayInfo(mediaId, recommendInPlayer))

    /**
     * Calls the same endpoint as fetchPlayInfo with recommendInPlayer fixed to false.
     */
    override suspend fun fetchMediaPlayInfo(mediaId: Long): APIResult<PlayInfoDataModel?> = execute(api.getPlayInfo(mediaId, false))

    override suspend fun fetchMediaDownloadInfo(videoId: Long): APIResult<DownloadInfoDataModel?> = execute(api.getDownloadInfo(videoId))

    override suspend fun fetchMediaCollections(mediaId: Long, isKid: Boolean): APIResult<PlayInfoDataModel?> = execute(api.getPlayInfo(mediaId, false))

    /**
     * Moves highlightGroupId from last place to first to match the endpoint's order.
     */
    override suspend fun fetchPostGroupHighlights(pageIndex: Int, pageSize: Int, highlightGroupId: String): APIResult<List<HighlightDataModel>?> = execute(api.getPostGroupHighlights(highlightGroupId, pageIndex, pageSize))

    /**
     * The request model is sent as given, with no fields filled in or checked here.
     */
    override suspend fun addWatchHistory(watchHistory: WatchHistoryRequestModel): APIResult<String?> = execute(api.addWatchHistory(watchHistory))

    /**
     * Movie, series and episode lookups use separate endpoints but share SingleDataModel. Callers
     * must know which kind of id they hold.
     */
    override suspend fun fetchSingleMovie(movieId: Long): APIResult<SingleDataModel?> = execute(api.getSingleMovie(movieId))

    override suspend fun fetchSingleSeries(seriesId: Long): APIResult<SingleDataModel?> = execute(api.getSingleSeries(seriesId))

    override suspend fun fetchSingleEpisode(episodeId: Long): APIResult<SingleDataModel?> = execute(api.getSingleEpisode(episodeId))

    override suspend fun fetchSeasonEpisodes(seriesId: Long, pageIndex: Int, pageSize: Int): APIResult<List<EpisodeDataModel>?> = execute(api.getSeasonEpisodes(seriesId))

    override suspend fun fetchSingleLive(mediaId: Long): APIResult<SingleLiveDataModel?> = execute(api.getSingleLive(mediaId))

    override suspend fun fetchExclusiveDubSeries(pageIndex: Int, pageSize: Int, episodeType: String): APIResult<List<ExclusiveDubDataModel>?> = execute(api.getExclusiveDubSeries(pageIndex, pageSize))

    override suspend fun fetchExclusiveDubMovies(pageIndex: Int, pageSize: Int, episodeType: String): APIResult<List<ExclusiveDubDataModel>?> = execute(api.getExclusiveDubMovies(pageIndex, pageSize))

    /**
     * Unlike the two dub calls above, this one has no episodeType parameter.
     */
    override suspend fun fetchExclusiveDubs(pageIndex: Int, pageSize: Int): APIResult<List<ExclusiveDubDataModel>?> = execute(api.getExclusiveDubs(pageIndex, pageSize))

    /**
     * The page is fixed at FIRST_PAGE and PAGE_SIZE. Only items 1 to 20 of the content can be
     * reached, and a 21st item is never requested.
     */
    override suspend fun fetchExclusiveContent(mediaId: String): APIResult<List<ExclusiveContentDataModel>?> = execute(api.getExclusiveContent(mediaId, FIRST_PAGE, PAGE_SIZE))

    /**
     * The paging values are forwarded in the order received.
     */
    override suspend fun fetchTvLauncherRecommendations(pageIndex: Int, pageSize: Int): APIResult<List<TvLauncherRecommendationModel>?> = execute(api.getTvLauncherRecommendations(pageIndex, pageSize))

    /**
     * The endpoint takes the id as text, so the Long is converted first. For example, 42L is sent
     * as "42".
     */
    override suspend fun fetchAnnouncement(announcementId: Long): APIResult<UserAnnouncementDataModel?> = execute(api.getAnnouncement(announcementId.toString()))

    /**
     * The media id moves ahead of the paging values in the endpoint call.
     */
    override suspend fun fetchUnknownDatePublishedMedias(pageIndex: Int, pageSize: Int, mediaId: String): APIResult<List<MediaDataModel>?> = execute(api.getUnknownDatePublishedMedias(mediaId, pageIndex, pageSize))

    override suspend fun fetchComments(pageIndex: Int, pageSize: Int, mediaId: String): APIResult<List<CastDataModel>?> = execute(api.getCastCollection(mediaId, pageIndex, pageSize))

    /**
     * The endpoint takes paging first, then mediaId and profileId, matching this method's order.
     */
    override suspend fun fetchMediaComments(pageIndex: Int, pageSize: Int, mediaId: Long, profileId: Long): APIResult<List<CommentDetailDataModel>?> = execute(api.getComments(pageIndex, pageSize, mediaId, profileId))

    /**
     * Liking and removing a like are separate endpoints, and both report through a nullable
     * Boolean.
     */
    override suspend fun likeComment(commentId: String): APIResult<Boolean?> = execute(api.likeComment(commentId))

    override suspend fun removeCommentLikeState(commentId: String): APIResult<Boolean?> = execute(api.removeCommentLikeState(commentId))

    override suspend fun fetchDislikedComment(commentId: String): APIResult<Boolean?> = execute(api.dislikeComment(commentId))

    /**
     * The comment model is posted as is. The nullable String in the result comes straight from the
     * endpoint.
     */
    override suspend fun postComment(comment: CommentDataModel): APIResult<String?> = execute(api.postComment(comment))

    override suspend fun sendContactUs(contactUs: ContactUsRequestModel): APIResult<String?> = execute(api.sendContactUs(contactUs))

    /**
     * Calls the same endpoint as fetchPostGroupHighlights, with highlightId in the first position
     * and the page fixed at 1 with size 20.
     */
    override suspend fun fetchHighlightGroup(highlightId: String): APIResult<List<HighlightDataModel>?> = execute(api.getPostGroupHighlights(highlightId, FIRST_PAGE, PAGE_SIZE))

    /**
     * Both ids go to the endpoint in the order received.
     */
    override suspend fun fetchHighlightDetail(highlightId: Long, highlightGroupId: String): APIResult<HighlightDetailDataModel?> = execute(api.getHighlightDetail(highlightId, highlightGroupId))

    /**
     * The group id moves to the first argument.
     */
    override suspend fun fetchLiveGroupMedias(pageIndex: Int, pageSize: Int, postGroupId: String): APIResult<List<LatestLiveMediaDataModel>?> = execute(api.getLiveGroupMedias(postGroupId, pageIndex, pageSize))

    /**
     * A single lookup by id with no paging.
     */
    override suspend fun fetchCastDetail(castId: Long): APIResult<CastDetailDatModel?> = execute(api.getCastDetail(castId))

    /**
     * Fixed to page 1 of 20, so a banner set larger than 20 is cut off at the 20th entry.
     */
    override suspend fun fetchBanners(id: String): APIResult<List<BannerDataModel>?> = execute(api.getBanners(id, FIRST_PAGE, PAGE_SIZE))

    /**
     * Has the same fixed first-page limit as fetchBanners.
     */
    override suspend fun fetchCastCollection(id: String): APIResult<List<CastDataModel>?> = execute(api.getCastCollection(id, FIRST_PAGE, PAGE_SIZE))

    /**
     * This endpoint takes no paging values at all.
     */
    override suspend fun fetchSliderPreviews(id: Long): APIResult<List<PreviewDataModel>?> = execute(api.getSliderPreviews(id))

    override suspend fun fetchMediaPreviewMetaItems(mediaId: Long): APIResult<List<GarladorBlogInfoDataModel>?> = execute(api.getMediaPreviewMetaItems(mediaId))

    override suspend fun fetchSeriesPreview(seriesId: Long): APIResult<SeriesPreviewReadModel?> = execute(api.getSeriesPreview(seriesId))

    /**
     * The repository name says channel latest while the endpoint is getLatestChannels. The paging
     * order is unchanged.
     */
    override suspend fun fetchChannelLatest(pageIndex: Int, pageSize: Int): APIResult<List<MediaChannelDataModel>?> = execute(api.getLatestChannels(pageIndex, pageSize))

    /**
     * The ad id moves ahead of the paging values.
     */
    override suspend fun fetchCommercialsPage(pageIndex: Int, pageSize: Int, adId: String): APIResult<List<AdDataModel>?> = execute(api.getAds(adId, pageIndex, pageSize))

    /**
     * These two constants drive fetchExclusiveContent, fetchHighlightGroup, fetchBanners and
     * fetchCastCollection. Changing either one changes the page all four request.
     */
    private companion object {
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }
}
