/*
 * Declares the Retrofit routes for media lists, recommendations, playback, comments, highlights,
 * casts, banners and ads. Each suspend method becomes one HTTP request: the annotation path is
 * joined to the base URL, @Path values fill the braces and @Query values are appended. Paged
 * endpoints share the pi and ps query pair for page index and page size. Every result arrives in
 * RetrofitResult, and all but getMovieById wrap their payload in ApiResponse, so callers unwrap
 * two layers. The interface holds no state and needs no order of calls.
 */
package com.garlador.repository.media

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.garlador.model.ApiResponse
import com.garlador.model.media.AdDataModel
import com.garlador.model.media.BannerDataModel
import com.garlador.model.media.CastDataModel
import com.garlador.model.media.CastDetailDatModel
import com.garlador.model.media.CommentDataModel
import com.garlador.model.media.CommentDetailDataModel
import com.garlador.model.media.ContactUsRequestModel
import com.garlador.model.media.EpisodeDataModel
import com.garlador.model.media.ExclusiveContentDataModel
import com.garlador.model.media.ExclusiveDubDataModel
import com.garlador.model.media.HighlightDataModel
import com.garlador.model.media.HighlightDetailDataModel
import com.garlador.model.media.LatestEpisodeDataModel
import com.garlador.model.media.LatestLiveMediaDataModel
import com.garlador.model.media.MediaChannelDataModel
import com.garlador.model.media.MediaCollectionsDataModel
import com.garlador.model.media.MediaDataModel
import com.garlador.model.media.MovieDataModel
import com.garlador.model.media.MovieRecommendedDataModel
import com.garlador.model.media.GarladorBlogInfoDataModel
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
import com.lanlania.garlador.remote.RetrofitResult

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL's path. That
 * base URL must end in a slash, or its last segment is replaced. Route versions are set per method
 * (v1.0, v2.0, v3.0, and api2 for getMovieById), so changing one route's version leaves the others
 * alone.
 */
interface MediaApi {

    /**
     * Both Ints are sent exactly as given. For example, pageIndex 2 and pageSize 20 become
     * medias/latest?pi=2&ps=20.
     */
    @GET("api/v1.0/medias/latest")
    suspend fun getLatestMedias(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    @GET("api/v1.0/medias/latest-series")
    suspend fun getLatestSeries(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    @GET("api/v1.0/medias/latest-movies")
    suspend fun getLatestMovies(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    @GET("api/v1.0/medias/most-popular")
    suspend fun getMostPopularMedias(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    /**
     * The two getRelatedMedias overloads hit the same route. This one also sends mediaType as an
     * Int, while the other leaves that query out. Kotlin picks the overload by argument list, so a
     * five-argument call resolves to the shorter one.
     */
    @GET("api/v1.0/medias/{mediaId}/related")
    suspend fun getRelatedMedias(
        @Path("mediaId") mediaId: Long,
        @Query("mediaType") mediaType: Int,
        @Query("categoryId") categoryId: Long,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
        @Query("isKid") isKid: Boolean
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    /**
     * This overload uses the same URL as the one above; the request differs only by the missing
     * mediaType query.
     */
    @GET("api/v1.0/medias/{mediaId}/related")
    suspend fun getRelatedMedias(
        @Path("mediaId") mediaId: Long,
        @Query("categoryId") categoryId: Long,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
        @Query("isKid") isKid: Boolean
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    @GET("api/v1.0/medias/{mediaId}/recommend-items")
    suspend fun getRecommendedItems(
        @Path("mediaId") mediaID: Long,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
        @Query("isKid") isKid: Boolean
    ): RetrofitResult<ApiResponse<RecommendedResponseModel>>

    /**
     * The path segment is the rate Int, not a media id, so rate 4 gives
     * medias/4/user-recommend-items. When recommendId is null, Retrofit leaves it out of the query
     * string.
     */
    @GET("api/v1.0/medias/{rate}/user-recommend-items")
    suspend fun getUserRecommendedItems(
        @Path("rate") rate: Int,
        @Query("recommendId") recommendId: String?,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
        @Query("mediaType") mediaType: String,
        @Query("isKid") isKid: Boolean
    ): RetrofitResult<ApiResponse<RecommendedResponseModel>>

    /**
     * Unlike the v1 getRecommendedItemsAnonymous, this v2 anonymous route also sends mediaType as
     * a String.
     */
    @GET("api/v2.0/medias/{mediaId}/recommend-items-anonymous-user")
    suspend fun getRecommendedItemsAnonymousV2(
        @Path("mediaId") mediaID: Long,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
        @Query("mediaType") mediaType: String,
        @Query("isKid") isKid: Boolean
    ): RetrofitResult<ApiResponse<RecommendedResponseModel>>

    /**
     * Uses the same URL as getRecommendedItems and adds a mediaType String. The body is read as
     * MovieRecommendedDataModel, so the converter must map that route's response onto this shape.
     */
    @GET("api/v1.0/medias/{mediaId}/recommend-items")
    suspend fun getMovieRecommendedItems(
        @Path("mediaId") mediaId: Long,
        @Query("mediaType") mediaType: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
        @Query("isKid") isKid: Boolean
    ): RetrofitResult<ApiResponse<MovieRecommendedDataModel>>

    @GET("api/v1.0/medias/{mediaId}/recommend-items-anonymous-user")
    suspend fun getRecommendedItemsAnonymous(
        @Path("mediaId") mediaID: Long,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
        @Query("isKid") isKid: Boolean
    ): RetrofitResult<ApiResponse<RecommendedResponseModel>>

    @GET("api/v1.0/recommend/{senarioId}/media-items")
    suspend fun getScenarioRecommendedItems(
        @Path("senarioId") senarioID: String,
        @Query("recommendId") recommendId: String?,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
        @Query("isKid") isKid: Boolean
    ): RetrofitResult<ApiResponse<RecommendedResponseModel>>

    /**
     * Latest, playing and live-group lists all decode into LatestLiveMediaDataModel.
     */
    @GET("api/v1.0/medias/live/latest")
    suspend fun getLatestLiveMedias(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<LatestLiveMediaDataModel>>>

    @GET("api/v1.0/medias/live/playing")
    suspend fun getPlayingLiveMedias(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<LatestLiveMediaDataModel>>>

    @GET("api/v1.0/medias/latest-episods")
    suspend fun getLatestEpisodes(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<LatestEpisodeDataModel>>>

    @GET("api/v1.0/medias/trailers")
    suspend fun getTrailers(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<TrailerDataModel>>>

    @GET("api/v1.0/medias/{mediaId}/position")
    suspend fun getMediaPosition(
        @Path("mediaId") videoId: Long
    ): RetrofitResult<ApiResponse<Double>>

    @GET("api/v1.0/medias/{mediaId}/preview")
    suspend fun getMediaPreview(
        @Path("mediaId") mediaId: Long
    ): RetrofitResult<ApiResponse<PreviewDataModel>>

    /**
     * isKid is nullable. Passing null omits the query, while true or false sends isKid=true or
     * isKid=false. The fully qualified annotation is the same Query as the imported one.
     */
    @GET("api/v2.0/medias/{mediaId}/play")
    suspend fun getMediaPlay(
        @Path("mediaId") mediaId: Long,
        @retrofit2.http.Query("isKid") isKid: Boolean?
    ): RetrofitResult<ApiResponse<PlayDetailDataModel>>

    /**
     * recommendInPlayer is a non-null Boolean, so every play-info request carries it.
     */
    @GET("api/v1.0/medias/{mediaId}/play-info")
    suspend fun getPlayInfo(
        @Path("mediaId") mediaId: Long,
        @Query("recommendInPlayer") recommendInPlayer: Boolean
    ): RetrofitResult<ApiResponse<PlayInfoDataModel>>

    @GET("api/v1.0/medias/{mediaId}/download-info")
    suspend fun getDownloadInfo(
        @Path("mediaId") mediaId: Long
    ): RetrofitResult<ApiResponse<DownloadInfoDataModel>>

    /**
     * The request model becomes the body through the converter configured on the Retrofit
     * instance.
     */
    @POST("api/v1.0/watch/histories")
    suspend fun addWatchHistory(
        @retrofit2.http.Body request: WatchHistoryRequestModel
    ): RetrofitResult<ApiResponse<String>>

    /**
     * Uses the api2 root instead of api/vX. Its body is decoded straight into MovieDataModel with
     * no ApiResponse wrapper, so it is unwrapped differently from every other method here.
     */
    @GET("api2/movie/{id}")
    suspend fun getMovieById(
        @Path("id") id: Long
    ): RetrofitResult<MovieDataModel>

    /**
     * Takes no paging values; the season id in the path alone selects the list.
     */
    @GET("api/v2.0/medias/seasons/{seasonId}/episodes")
    suspend fun getSeasonEpisodes(
        @Path("seasonId") seasonId: Long
    ): RetrofitResult<ApiResponse<List<EpisodeDataModel>>>

    /**
     * The String group id is URL-encoded by Retrofit before it is substituted into the path.
     */
    @GET("api/v1.0/post-groups/{highlightGroupId}/highlights")
    suspend fun getPostGroupHighlights(
        @Path("highlightGroupId") highlightGroupId: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<HighlightDataModel>>>

    /**
     * The series, movie and combined exclusive-dub routes all return lists of
     * ExclusiveDubDataModel.
     */
    @GET("api/v1.0/medias/exclusive-dubs-series")
    suspend fun getExclusiveDubSeries(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<ExclusiveDubDataModel>>>

    @GET("api/v1.0/medias/exclusive-dubs-movies")
    suspend fun getExclusiveDubMovies(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<ExclusiveDubDataModel>>>

    @GET("api/v1.0/medias/exclusive-dubs")
    suspend fun getExclusiveDubs(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<ExclusiveDubDataModel>>>

    @GET("api/v1.0/medias/exclusive-content/{id}")
    suspend fun getExclusiveContent(
        @Path("id") id: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<ExclusiveContentDataModel>>>

    @GET("api/v1.0/medias/android-tv-launcher-recommendation")
    suspend fun getTvLauncherRecommendations(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<TvLauncherRecommendationModel>>>

    /**
     * The series, movie and episode lookups on v2 all decode the same SingleDataModel, while
     * getSingleLive uses SingleLiveDataModel.
     */
    @GET("api/v2.0/medias/{seriesId}/single-series")
    suspend fun getSingleSeries(
        @Path("seriesId") seriesId: Long
    ): RetrofitResult<ApiResponse<SingleDataModel>>

    @GET("api/v2.0/medias/{movieId}/single-movie")
    suspend fun getSingleMovie(
        @Path("movieId") movieId: Long
    ): RetrofitResult<ApiResponse<SingleDataModel>>

    @GET("api/v2.0/medias/episodes/{episodeId}")
    suspend fun getSingleEpisode(
        @Path("episodeId") episodeId: Long
    ): RetrofitResult<ApiResponse<SingleDataModel>>

    @GET("api/v1.0/medias/{liveId}/single-live")
    suspend fun getSingleLive(
        @Path("liveId") liveId: Long
    ): RetrofitResult<ApiResponse<SingleLiveDataModel>>

    @GET("api/v1.0/medias/announcements/{id}")
    suspend fun getAnnouncement(
        @Path("id") id: String
    ): RetrofitResult<ApiResponse<UserAnnouncementDataModel>>

    @GET("api/v1.0/medias/unknown-date-published/{id}")
    suspend fun getUnknownDatePublishedMedias(
        @Path("id") id: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    /**
     * The comment model is sent as the body, and the reply payload is a String.
     */
    @POST("api/v1.0/comments")
    suspend fun postComment(
        @retrofit2.http.Body request: CommentDataModel
    ): RetrofitResult<ApiResponse<String>>

    @GET("api/v1.0/comments")
    suspend fun getComments(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
        @Query("mediaId") mediaId: Long,
        @Query("profileId") profileId: Long
    ): RetrofitResult<ApiResponse<List<CommentDetailDataModel>>>

    /**
     * Clears the like state with DELETE, while like and dislike are POSTs; all three return a
     * Boolean payload.
     */
    @DELETE("api/v1.0/comments/{commentId}/like-state")
    suspend fun removeCommentLikeState(
        @Path("commentId") commentId: String
    ): RetrofitResult<ApiResponse<Boolean>>

    @POST("api/v1.0/comments/{commentId}/like")
    suspend fun likeComment(
        @Path("commentId") commentId: String
    ): RetrofitResult<ApiResponse<Boolean>>

    @POST("api/v1.0/comments/{commentId}/dislike")
    suspend fun dislikeComment(
        @Path("commentId") commentId: String
    ): RetrofitResult<ApiResponse<Boolean>>

    @retrofit2.http.POST("api/v1.0/messages/contact-us")
    suspend fun sendContactUs(
        @Body contactUsForm: ContactUsRequestModel
    ): RetrofitResult<ApiResponse<String>>

    /**
     * highlightGroupId is nullable. When it is null, Retrofit drops it, and the request carries
     * only the highlight id in the path.
     */
    @retrofit2.http.GET("api/v1.0/highlights/{highlightId}/single")
    suspend fun getHighlightDetail(
        @retrofit2.http.Path("highlightId") highlightId: Long,
        @retrofit2.http.Query("highlightGroupId") highlightGroupId: String?

    ): RetrofitResult<ApiResponse<HighlightDetailDataModel>>

    @GET("api/v1.0/medias/{mediaId}/post-groups")
    suspend fun getMediaPostGroups(
        @Path("mediaId") mediaId: Long
    ): RetrofitResult<ApiResponse<List<MediaCollectionsDataModel>>>

    @GET("api/v1.0/live-groups/{postGroupId}/medias")
    suspend fun getLiveGroupMedias(
        @Path("postGroupId") postGroupId: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
    ): RetrofitResult<ApiResponse<List<LatestLiveMediaDataModel>>>

    @GET("api/v1.0/casts/{castId}")
    suspend fun getCastDetail(
        @Path("castId") castId: Long
    ): RetrofitResult<ApiResponse<CastDetailDatModel>>

    @GET("api/v1.0/medias/banners/{bannerGroupId}")
    suspend fun getBanners(
        @Path("bannerGroupId") bannerGroupId: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<BannerDataModel>>>

    @GET("api/v1.0/casts/collection/{id}")
    suspend fun getCastCollection(
        @Path("id") id: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
    ): RetrofitResult<ApiResponse<List<CastDataModel>>>

    /**
     * This is the only v3.0 route. It returns a list of PreviewDataModel, the model
     * getMediaPreview returns singly.
     */
    @GET("api/v3.0/medias/sliders/{sliderId}")
    suspend fun getSliderPreviews(
        @Path("sliderId") sliderId: Long,
    ): RetrofitResult<ApiResponse<List<PreviewDataModel>>>

    @GET("api/v1.0/medias/{mediaId}/preview-metaitem")
    suspend fun getMediaPreviewMetaItems(
        @Path("mediaId") mediaId: Long
    ): RetrofitResult<ApiResponse<List<GarladorBlogInfoDataModel>>>

    @GET("api/v1.0/medias/{seriesId}/series-preview")
    suspend fun getSeriesPreview(
        @Path("seriesId") seriesId: Long
    ): RetrofitResult<ApiResponse<SeriesPreviewReadModel>>

    @GET("api/v1.0/medias/channel/latest")
    suspend fun getLatestChannels(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<MediaChannelDataModel>>>

    /**
     * The commercials route takes a String ad id in the path plus paging, and it returns
     * AdDataModel items.
     */
    @GET("api/v1.0/medias/commercials/{adId}")
    suspend fun getAds(
        @Path("adId") adId: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<AdDataModel>>>
}
