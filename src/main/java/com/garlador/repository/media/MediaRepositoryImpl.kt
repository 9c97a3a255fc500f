package com.garlador.repository.media

import com.garlador.model.APIResult
import com.lanlania.garlador.common.repository.media.model.MediaDataModel
import com.lanlania.garlador.common.repository.media.model.MovieRecommendedDataModel
import com.lanlania.garlador.common.repository.media.model.PlayDetailDataModel
import com.lanlania.garlador.common.repository.media.model.PreviewDataModel
import com.lanlania.garlador.common.repository.media.model.SeriesPreviewReadModel
import com.lanlania.garlador.common.repository.media.model.WatchHistoryRequestModel
import com.lanlania.garlador.core.base.BaseRepository
import j7.AdvertisementData
import j7.AnnouncementData
import j7.BannerData
import j7.BlogData
import j7.CastData
import j7.CastDetail
import j7.CollectionData
import j7.CommentData
import j7.CommentRequest
import j7.ContactInfo
import j7.DownloadData
import j7.DubDataModel
import j7.EpisodeDataModel
import j7.EpisodeItem
import j7.FilterCategoryHolder
import j7.HighlightDetailDataModel
import j7.LiveData
import j7.LiveMediaItem
import j7.MediaDetail
import j7.MediaItem2
import j7.MediaItem3
import j7.RecommendedMediaData
import j7.QuareZaResponse

/**
 * Thin adapter over two endpoint interfaces. Every method makes one call and wraps it with a
 * BaseRepository helper, with no caching or retry here. Only getUserAnnouncement goes through
 * mediaUserApi; everything else uses api.
 */
class MediaRepositoryImpl(
    val api: MediaApi,
    val mediaUserApi: MediaUserApi
) : BaseRepository(),
    MediaRepository {
    /**
     * Paging values go through as given, with no bounds check on index or size.
     */
    override suspend fun getLatestMediaChannels(
        pageIndex: Int,
        pageSize: Int,

        ): APIResult<List<FilterCategoryHolder>> {
        return execute(
            api.getLatestMediaChannels(
                pageIndex,
                pageSize,

                )
        )
    }

    override suspend fun getSliders(sliderId: Long): APIResult<List<PreviewDataModel>> {
        return execute(api.getSliders(sliderId))
    }

    override suspend fun getExclusiveDubsSeries(
        pageIndex: Int,
        pageSize: Int
    ): APIResult<List<DubDataModel>> {
        return execute(api.getExclusiveDubsSeries(pageIndex, pageSize))
    }

    override suspend fun getSeriesDetail(seriesId: Long): APIResult<MediaDetail> {
        return execute(api.getSeriesDetail(seriesId))
    }

    /**
     * No override, so this is not part of MediaRepository and callers need the concrete type.
     * Items come back as Any.
     */
    suspend fun getTrailersMedia(pageIndex: Int, pageSize: Int): APIResult<List<Any>> {
        return execute(api.getTrailersMedia(pageIndex, pageSize))
    }

    override suspend fun getEpisodeDetail(episodeId: Long): APIResult<MediaDetail> {
        return execute(api.getEpisodeDetail(episodeId))
    }

    override suspend fun getEpisodes(seasonId: Long): APIResult<List<EpisodeItem>> {
        return execute(api.getEpisodes(seasonId))
    }

    override suspend fun getUserAnnouncement(id: String): APIResult<List<AnnouncementData>> {
        // The id is passed to the user-scoped endpoint, not the one getAnnouncement uses.
        return execute(mediaUserApi.getUserAnnouncement(id))
    }


    override suspend fun getExclusiveDubsMovies(pageIndex: Int, pageSize: Int)
            : APIResult<List<DubDataModel>> {
        return execute(api.getExclusiveDubsMovies(pageIndex, pageSize))
    }

    override suspend fun getAdvertisements(
        adId: String,
        pageIndex: Int,
        pageSize: Int
    ): APIResult<List<AdvertisementData>> {
        return execute(api.getAdvertisements(adId, pageIndex, pageSize))
    }

    override suspend fun getBanners(bannerGroupId: String, pageIndex: Int, pageSize: Int)
            : APIResult<List<BannerData>> {
        return execute(api.getBanners(bannerGroupId, pageIndex, pageSize))
    }

    override suspend fun getMediaCollections(mediaId: Long): APIResult<List<CollectionData>> {
        return execute(api.getMediaCollections(mediaId))
    }

    override suspend fun getCastCollection(
        collectionId: String,
        pageIndex: Int,
        pageSize: Int
    ): APIResult<List<CastData>> {
        return execute(api.getCastCollection(collectionId, pageIndex, pageSize))
    }

    override suspend fun getCastDetail(castId: Long): APIResult<CastDetail> {
        return execute(api.getCastDetail(castId))
    }

    override suspend fun getCommentList(
        mediaID: Long,
        profileId: Long,
        pageIndex: Int,
        pageSize: Int
    ): APIResult<List<CommentData>> {

        // The endpoint takes paging first and ids last, the reverse of this method's parameters.
        // mediaID and profileId are both Long, and pageIndex and pageSize are both Int, so a swap
        // here would still compile.
        return execute(
            api.getCommentList(
                pageIndex, pageSize, mediaID, profileId
            )
        )
    }

    /**
     * Returns a single announcement, while getUserAnnouncement returns a list.
     */
    override suspend fun getAnnouncement(id: String): APIResult<AnnouncementData> {
        return execute(api.getAnnouncement(id))
    }

    override suspend fun getBlogInfo(mediaId: Long): APIResult<List<BlogData>> {
        return execute(api.getBlogInfo(mediaId))
    }

    override suspend fun getDownloadInfo(mediaID: Long): APIResult<DownloadData> {

        return execute(api.getDownloadInfo(mediaID))
    }

    /**
     * The position arrives as a Double and is not rounded or converted here.
     */
    override suspend fun getLastVideoPosition(videoId: Long): APIResult<Double> {

        return execute(api.getLastVideoPosition(videoId))
    }

    override suspend fun getMovieDetail(movieId: Long): APIResult<MediaDetail> {
        return execute(api.getMovieDetail(movieId))

    }

    override suspend fun getMostPopular(pageIndex: Int, pageSize: Int): APIResult<List<MediaDataModel>> {

        return execute(
            api.getMostPopular(
                pageIndex, pageSize
            )
        )

    }

    override suspend fun getLatestEpisodes(pageIndex: Int, pageSize: Int)
            : APIResult<List<EpisodeDataModel>> {
        return execute(api.getLatestEpisodes(pageIndex, pageSize))
    }

    override suspend fun getLatestHighlights(pageIndex: Int, pageSize: Int)
            : APIResult<List<MediaItem3>> {
        return execute(api.getLatestHighlights(pageIndex, pageSize))
    }

    override suspend fun getLatestLiveMedias(pageIndex: Int, pageSize: Int)
            : APIResult<List<LiveMediaItem>> {
        return execute(api.getLatestLiveMedias(pageIndex, pageSize))
    }

    override suspend fun getLivePlayingMedias(pageIndex: Int, pageSize: Int)
            : APIResult<List<LiveMediaItem>> {
        return execute(api.getLivePlayingMedias(pageIndex, pageSize))
    }

    override suspend fun getLivePostGroupMedias(
        postGroupId: String,
        pageIndex: Int,
        pageSize: Int
    ): APIResult<List<LiveMediaItem>> {
        return execute(api.getLivePostGroupMedias(postGroupId, pageIndex, pageSize))
    }

    override suspend fun getLatestMedia(pageIndex: Int, pageSize: Int)
            : APIResult<List<MediaDataModel>> {
        return execute(api.getLatestMedia(pageIndex, pageSize))
    }

    override suspend fun getLatestMovies(pageIndex: Int, pageSize: Int)
            : APIResult<List<MediaDataModel>> {
        return execute(api.getLatestMovies(pageIndex, pageSize))
    }

    override suspend fun getLatestSeries(pageIndex: Int, pageSize: Int)
            : APIResult<List<MediaDataModel>> {
        return execute(api.getLatestSeries(pageIndex, pageSize))
    }

    override suspend fun getHighlightDetail(highlightId: Long)
            : APIResult<HighlightDetailDataModel> {
        return execute(api.getHighlightDetail(highlightId))
    }

    suspend fun getMovieForPlay(id: Long): APIResult<Any> {
        // This is the only call wrapped with executeAsGarlador1 instead of execute, so its results
        // and errors follow that helper. The endpoint method is getMediaForPlay. The payload type
        // is Any, so callers must cast it. It has no override, so it is reachable only through
        // this concrete class.
        return executeAsGarlador1(api.getMediaForPlay(id))
    }

    override suspend fun getPlayDetails(mediaID: Long, isKid: Boolean?)
            : APIResult<PlayDetailDataModel> {
        // isKid is nullable and is forwarded as-is, so null reaches the endpoint unchanged.
        return execute(api.getPlayDetails(mediaID, isKid))
    }

    override suspend fun getSingleLive(liveId: Long): APIResult<LiveData> {
        return execute(api.getSingleLive(liveId))
    }

    override suspend fun setWatchHistory(
        request: WatchHistoryRequestModel
    ): APIResult<String> {
        return execute(api.setWatchHistory(request))
    }

    override suspend fun getPreview(mediaID: Long): APIResult<PreviewDataModel> {
        return execute(api.getPreview(mediaID))
    }

    override suspend fun getSeriesPreview(seriesId: Long)
            : APIResult<SeriesPreviewReadModel> {

        return execute(api.getSeriesPreview(seriesId))
    }

    /**
     * recommendInPlayer is forwarded untouched; this layer adds no player-specific logic.
     */
    override suspend fun getPlayInfo(id: Long, recommendInPlayer: Boolean)
            : APIResult<QuareZaResponse> {

        return execute(api.getPlayInfo(id, recommendInPlayer))

    }

    /**
     * Like getTrailersMedia, this is outside MediaRepository and returns untyped items.
     */
    suspend fun getTvLauncherRecommendedMedia(pageIndex: Int, pageSize: Int)
            : APIResult<List<Any>> {
        return execute(api.getTvLauncherRecommendedMedia(pageIndex, pageSize))
    }

    override suspend fun getRelatedMedias(
        mediaID: Long,
        mediaType: Int,
        categoryId: Long,

        pageIndex: Int,
        pageSize: Int,
        isKid: Boolean
    ): APIResult<List<MediaDataModel>> {
        // A mediaType of -1 means no type filter. That request goes to the category endpoint,
        // which never receives mediaType. Every other value, including other negatives, goes to
        // the by-type endpoint unchanged.
        return if (mediaType == -1) {
            execute(
                api.getRelatedMediasByCategory(
                    mediaID, categoryId, pageIndex,
                    pageSize, isKid
                )
            )
        } else {
            execute(
                api.getRelatedMediasByType(
                    mediaID, mediaType, categoryId, pageIndex, pageSize, isKid
                )
            )
        }
    }

    override suspend fun getRecommendedMedia(
        mediaID: Long,
        isKid: Boolean,
        pageIndex: Int,
        pageSize: Int
    ): APIResult<RecommendedMediaData> {
        // isKid moves from second place to last to match the endpoint's order.
        return execute(
            api.getRecommendedMedia(
                mediaID, pageIndex, pageSize, isKid
            )
        )
    }
    override suspend fun getRecommendAnonymousUser(
        mediaId: Long,
        isKid: Boolean,
        pageIndex: Int,
        pageSize: Int,

    ): APIResult<RecommendedMediaData> {
        // Same reordering as getRecommendedMedia, with isKid last.
        return execute( api.getRecommendAnonymousUser(
            mediaId, pageIndex, pageSize, isKid
        ) )
    }

    override suspend fun getRecommendedMovies(
        mediaID: Long, mediaType: String, pageIndex: Int, pageSize: Int, isKid: Boolean,
    ): APIResult<MovieRecommendedDataModel> {
        // Arguments pass straight through in the signature's own order.
        return execute(
            api.getRecommendedMovies(
                mediaID,
                mediaType,
                pageIndex,
                pageSize,
                isKid,
            )
        )
    }

    override suspend fun getRecommendedMediaForUser(
        senarioID: String,
        recommendId: String, pageIndex: Int, pageSize: Int, isKid: Boolean,
    ): APIResult<RecommendedMediaData> {


            // senarioID is passed as spelled, in the same position as the signature.
            return execute(api.getRecommendedMediaForUser(senarioID, recommendId, pageIndex, pageSize, isKid))

    }

    override suspend fun getRecommendedMediaToMediaForUser(
        pageIndex: Int,
        pageSize: Int,
        rate: Int, mediaType: String, isKid: Boolean,
        recommendId: String,
    ): APIResult<RecommendedMediaData> {
        // The endpoint order is rate, recommendId, paging, mediaType, isKid, unlike this
        // signature. rate, pageIndex and pageSize are all Int, so a misordered argument compiles
        // silently and sends wrong values.
        return execute(
            api.getRecommendedMediaToMediaForUser(
                rate,
                recommendId, pageIndex, pageSize,
                mediaType,
                isKid

            )
        )

    }

    override suspend fun getRecommendAnonymousUser(
        mediaId: Long,
        mediaType: String,
        pageIndex: Int,
        pageSize: Int,
        isKid: Boolean,
    ): APIResult<RecommendedMediaData> {
        // This overload is told apart from the one above only by the String mediaType. It calls
        // the ByType endpoint with mediaType after the paging values.
        return execute(
            api.getRecommendAnonymousUserByType(
                mediaId,
                pageIndex,
                pageSize,
                mediaType,
                isKid
            )
        )
    }

    override suspend fun getExclusiveContent(
        mediaId: String,
        pageIndex: Int,
        pageSize: Int
    )
            : APIResult<List<MediaItem2>> {
        return execute(api.getExclusiveContent(mediaId, pageIndex, pageSize))
    }

    override suspend fun getUnknownDatePublishGroup(
        collectionId: String,
        pageIndex: Int,
        pageSize: Int
    ): APIResult<List<MediaDataModel>> {
        return execute(api.getUnknownDatePublishGroup(collectionId, pageIndex, pageSize))
    }

    override suspend fun getExclusiveDubsMedia
                (pageIndex: Int, pageSize: Int)
            : APIResult<List<DubDataModel>> {
        return execute(api.getExclusiveDubsMedia(pageIndex, pageSize))
    }


    /**
     * Comment writes each send one request with no local dedupe, so a repeated call sends a
     * repeated request.
     */
    override suspend fun sendComment(request: CommentRequest): APIResult<String> {
        return execute(api.sendComment(request))
    }

    /**
     * Like, dislike and removal of a like are separate endpoints. The Boolean comes from the
     * server.
     */
    override suspend fun likeComment(commentId: String): APIResult<Boolean> {
        return execute(api.likeComment(commentId))
    }

    override suspend fun disLikeComment(commentId: String): APIResult<Boolean> {
        return execute(api.disLikeComment(commentId))
    }

    override suspend fun removeLikeComment(commentId: String): APIResult<Boolean> {
        return execute(api.removeLikeComment(commentId))

    }

    /**
     * Reports send a ContactInfo, not a comment id.
     */
    override suspend fun reportComment(contactInfo: ContactInfo): APIResult<String> {

        return execute(api.reportComment(contactInfo))

    }

}
