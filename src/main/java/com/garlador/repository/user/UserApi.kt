/*
 * Declares the Retrofit service for user-scoped backend endpoints: account and device info,
 * playlists, profiles and their PIN codes, favourites, likes, watch history, orders, avatars,
 * taste onboarding, notifications and static pages. Retrofit builds the implementation from the
 * annotations and turns each suspend call into one HTTP request whose path, query and body come
 * from the parameters. Every method returns RetrofitResult wrapping ApiResponse, so callers unwrap
 * two layers: first the transport result, then the backend envelope around the payload. Paths
 * without a leading slash resolve under the base URL's path, while the few that start with one
 * resolve against the host root.
 */
package com.garlador.repository.user

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.garlador.model.ApiResponse
import com.garlador.model.device.ActiveDevicesInfoDataModel
import com.garlador.model.device.RemoveAllDevicesRequest
import com.garlador.model.device.RemoveUserDeviceRequest
import com.garlador.model.episode.EpisodeInfoDataModel
import com.garlador.model.media.MediaDataModel
import com.garlador.model.media.PreviewDataModel
import com.garlador.model.media.WatchHistoryDataModel
import com.garlador.model.user.UpdateUserAdditionalInfoRequest
import com.garlador.model.user.UserAdditionalInfoDataModel
import com.garlador.model.user.UserAnonymousDataModel
import com.garlador.model.user.UserDataModel
import com.garlador.repository.account.model.ActivePinCodeRequest
import com.garlador.repository.account.model.DeActivePinCodeRequest
import com.garlador.repository.user.model.AddProfileRequest
import com.garlador.repository.user.model.AddProfileRequestV2
import com.garlador.repository.user.model.AddToPlaylistRequestModel
import com.garlador.repository.user.model.AgeRangeDataModel
import com.garlador.repository.user.model.AvatarDataClass
import com.garlador.repository.user.model.AvatarGroupDataModel
import com.garlador.repository.user.model.BookmarkMediaDataModel
import com.garlador.repository.user.model.CreatePlaylistRequestModel
import com.garlador.repository.user.model.DeleteUserPlaylistItemRequest
import com.garlador.repository.user.model.EditProfileAgeDataModel
import com.garlador.repository.user.model.EditProfileBriefDataModel
import com.garlador.repository.user.model.EditProfileNameDataModel
import com.garlador.repository.user.model.ListItemCoverInfo
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.repository.user.model.NotificationDataModel
import com.garlador.repository.user.model.OrderDataModel
import com.garlador.repository.user.model.OrderDetailDataModel
import com.garlador.repository.user.model.OrderInfoDataModel
import com.garlador.repository.user.model.ProfileBriefInfoRequest
import com.garlador.repository.user.model.ProfileDataModelRsp
import com.garlador.repository.user.model.ShuffleModel
import com.garlador.repository.user.model.SignDataModel
import com.garlador.repository.user.model.StaticWebViewStatementModel
import com.garlador.repository.user.model.UpdateUserPlaylistRequest
import com.garlador.repository.user.model.UpdateUserProfilePlaybackSettingsRequest
import com.garlador.repository.user.model.UserPlaylistDataModel
import com.garlador.repository.user.model.UserPlaylistResponse
import com.garlador.repository.user.model.UserPopUpModel
import com.garlador.repository.user.model.UserProfilePlaybackSettingsDataModel
import com.garlador.repository.user.model.UserTasteDataModel
import com.garlador.repository.user.model.ValidateProfilePasswordRequestModel
import com.garlador.repository.user.model.WatchTimeProfilePolicyRequest
import com.garlador.repository.user.model.WatchTimeProfilePolicyResponse
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.garlador.repository.user.model.order.DeleteHistoriesDataModel
import com.garlador.repository.user.model.order.UserLatestSeriesDataModel
import com.lanlania.garlador.remote.RetrofitResult

/**
 * Each method is a suspend function, so it must be called from a coroutine, which resumes with the
 * wrapped result. Paging is mostly sent as pi and ps, but getActiveDevices spells the same two
 * values pageIndex and pageSize.
 */
interface UserApi {
    // Auth
    @POST("api/v1.0/users/notificaiton-login")
    suspend fun notifyLogin(): RetrofitResult<ApiResponse<Boolean>>

    // User Settings
    @GET("api/v1.0/users/sliders")
    suspend fun getSliders(): RetrofitResult<ApiResponse<List<PreviewDataModel>>>

    @GET("api/v1.0/users/anonymous-info")
    suspend fun getAnonymousUserInfo(): RetrofitResult<ApiResponse<UserAnonymousDataModel>>

    /**
     * Retrofit substitutes sign into the path and URL-encodes it, so characters such as slashes
     * are escaped instead of adding path segments. For example, sign ab with pageIndex 0 and
     * pageSize 20 requests api/v1.0/users/ab/devices?pageIndex=0&pageSize=20.
     */
    @GET("api/v1.0/users/{sign}/devices")
    suspend fun getActiveDevices(
        @Path("sign") sign: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): RetrofitResult<ApiResponse<ActiveDevicesInfoDataModel>>


    /**
     * Removing a single device is sent as a PUT with the request body, not as a DELETE.
     */
    @PUT("api/v1.0/users/remove-device")
    suspend fun removeUserDevice(@Body requestModel: RemoveUserDeviceRequest): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Has the same PUT shape as removeUserDevice but goes to the plural remove-devices path with a
     * RemoveAllDevicesRequest body.
     */
    @PUT("api/v1.0/users/remove-devices")
    suspend fun removeAllDevices(@Body requestModel: RemoveAllDevicesRequest): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Yields UserDataModel, the same type that UserLocalDataSource.saveUser accepts.
     */
    @GET("api/v1.0/users/info")
    suspend fun getUserInfo(): RetrofitResult<ApiResponse<UserDataModel>>

    @GET("api/v1.0/users/additional-info")
    suspend fun getUserAdditionalInfo(): RetrofitResult<ApiResponse<UserAdditionalInfoDataModel>>

    /**
     * Goes to a profiles by-otp path but carries an UpdateUserAdditionalInfoRequest body, and the
     * response is only a success flag.
     */
    @PUT("api/v1.0/users/profiles/by-otp")
    suspend fun updateProfileByOtp(@Body request: UpdateUserAdditionalInfoRequest): RetrofitResult<ApiResponse<Boolean>>

    //region User Playlist
    @POST("api/v1.0/users/play-lists")
    suspend fun createPlaylist(@Body request: CreatePlaylistRequestModel): RetrofitResult<ApiResponse<Long>>

    /**
     * The id fills the userPlaylistId segment, and the new playlist data travels in the body.
     */
    @PUT("api/v1.0/users/play-lists/{userPlaylistId}")
    suspend fun updateUserPlaylist(
        @Path("userPlaylistId") id: Long,
        @Body requestModel: UpdateUserPlaylistRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Removes the playlist named by the path id and sends no body.
     */
    @DELETE("api/v1.0/users/play-lists/{playlistId}")
    suspend fun deletePlaylist(@Path("playlistId") id: Long): RetrofitResult<ApiResponse<Boolean>>

    /**
     * The item endpoints use the singular play-list segment, while playlist-level calls use
     * play-lists. Here sortOrder is required and is sent as a plain string.
     */
    @GET("api/v1.0/users/play-list/{playlistId}/items")
    suspend fun getUserPlaylistItems(
        @Path("playlistId") id: Long,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
        @Query("sortOrder") sortOrder: String
    ): RetrofitResult<ApiResponse<UserPlaylistDataModel>>

    /**
     * Shares its path with getUserPlaylistItems, so only POST versus GET and the body tell adding
     * apart from listing.
     */
    @POST("api/v1.0/users/play-list/{playlistId}/items")
    suspend fun addItemToPlaylist(
        @Path("playlistId") id: Long,
        @Body request: AddToPlaylistRequestModel
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Item removal is a PUT with a body to the same items path used for adding and listing, not a
     * DELETE.
     */
    @PUT("api/v1.0/users/play-list/{userPlaylistId}/items")
    suspend fun deleteUserPlaylistItem(
        @Path("userPlaylistId") id: Long,
        @Body request: DeleteUserPlaylistItemRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Retrofit leaves a null mediaId out of the query string, so the server then receives only pi
     * and ps. With mediaId 42, page 0 and size 10, the query becomes mediaId=42&pi=0&ps=10.
     */
    @GET("api/v2.0/users/play-lists")
    suspend fun getUserPlaylists(
        @Query("mediaId") mediaId: Long?,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<UserPlaylistResponse>>

    //endregion

    //region User Profiles
    @GET("api/v2.0/users/profiles")
    suspend fun getProfilesV2(): RetrofitResult<ApiResponse<ProfileDataModelRsp>>

    /**
     * The leading slash makes this path resolve against the host root, so any path segment of the
     * base URL is dropped.
     */
    @POST("/api/v2.0/users/profiles")
    suspend fun addProfileV2(@Body requestModel: AddProfileRequestV2): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Retrofit's DELETE annotation does not allow a request body, so the generic HTTP annotation
     * with hasBody is used to send the SignDataModel with the delete.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "api/v1.0/users/profiles/{profileId}")
    suspend fun removeProfileByIdAndSignature(
        @Path("profileId") id: Long,
        @Body model: SignDataModel
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Uses the same path as updateProfileName: GET reads the profile there, and PUT writes its
     * name.
     */
    @GET("api/v1.0/users/profiles/{profileId}")
    suspend fun getUserProfileByProfileId(@Path("profileId") id: Long): RetrofitResult<ApiResponse<MultiProfileDataModel>>

    @PUT("api/v1.0/users/profiles/{profileId}")
    suspend fun updateProfileName(
        @Path("profileId") id: Long,
        @Body request: EditProfileNameDataModel
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Goes to the profiles-briefInfo path with PUT, the same path and method as
     * updateProfileBriefInfo, but with an EditProfileBriefDataModel body.
     */
    @PUT("api/v1.0/users/profiles-briefInfo/{profileId}")
    suspend fun updateProfileName2(
        @Path("profileId") id: Long,
        @Body request: EditProfileBriefDataModel
    ): RetrofitResult<ApiResponse<Boolean>>

    @GET("api/v1.0/users/profiles/{profileId}/playback-settings")
    suspend fun getUserProfilePlaybackSettings(
        @Path("profileId") profileId: Long
    ): RetrofitResult<ApiResponse<UserProfilePlaybackSettingsDataModel>>

    /**
     * Writes settings with POST to the same path that getUserProfilePlaybackSettings reads with
     * GET.
     */
    @POST("api/v1.0/users/profiles/{profileId}/playback-settings")
    suspend fun updateUserProfilePlaybackSettings(
        @Path("profileId") profileId: Long,
        @Body request: UpdateUserProfilePlaybackSettingsRequest
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Returns a WatchTimeProfilePolicyResponse instead of a plain success flag, and its
     * root-relative path bypasses the base URL's path.
     */
    @POST("/api/v1.0/users/profile/increment-watch-time/check")
    suspend fun checkWatchTimePolicy(
        @Body request: WatchTimeProfilePolicyRequest
    ): RetrofitResult<ApiResponse<WatchTimeProfilePolicyResponse>>

    //endregion

    // region Favorites Medias And History
    @GET("api/v1.0/users/favorite-medias")
    suspend fun getUserFavoriteMedias(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
        @Query("sortOrder") sortOrder: String?
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    /**
     * Adding and removing a favourite share one path and differ only by POST versus DELETE;
     * neither sends a body.
     */
    @POST("api/v1.0/users/favorite-medias/{mediaId}")
    suspend fun addFavoriteMedia(@Path("mediaId") id: Long): RetrofitResult<ApiResponse<Boolean>>

    @DELETE("api/v1.0/users/favorite-medias/{mediaId}")
    suspend fun removeFavoriteMedia(@Path("mediaId") id: Long): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Unlike most removals, this takes a String id and returns a String payload.
     */
    @DELETE("api/v1.0/users/continuation-medias/{watchHistoryId}")
    suspend fun removeContinuationMedia(@Path("watchHistoryId") id: String): RetrofitResult<ApiResponse<String>>

    /**
     * Removes favourites in bulk by serializing the id list as the body, which needs the HTTP
     * annotation because DELETE cannot carry one.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "api/v1.0/users/favorite-medias")
    suspend fun deleteFavoriteMedias(@Body ids: List<Long>): RetrofitResult<ApiResponse<Boolean>>

    /**
     * Posts a list of DeleteHistoriesDataModel as the body to the same viewed path that
     * getUserHistories reads with GET.
     */
    @POST("api/v1.0/watch-histories/viewed")
    suspend fun deleteContinuationMedias(@Body ids: List<DeleteHistoriesDataModel>): RetrofitResult<ApiResponse<Boolean>>

    /**
     * One endpoint serves both liked and disliked lists: the state string selects which, and both
     * state and sortOrder are required.
     */
    @GET("api/v1.0/users/like-dislike-medias")
    suspend fun getUserLikeDislikeItems(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
        @Query("state") state: String,
        @Query("sortOrder") sortOrder: String
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    @DELETE("api/v1.0/users/like-medias/{mediaId}")
    suspend fun removeUserLikeItem(@Path("mediaId") id: Long): RetrofitResult<ApiResponse<String>>

    @DELETE("api/v1.0/users/dislike-medias/{mediaId}")
    suspend fun removeUserDisLikeItem(@Path("mediaId") id: Long): RetrofitResult<ApiResponse<String>>

    /**
     * Like and dislike each have an add (POST) and a remove (DELETE) on a shared mediaId path, and
     * all four calls return a String payload instead of a Boolean.
     */
    @POST("api/v1.0/users/like-medias/{mediaId}")
    suspend fun addUserLikeItem(@Path("mediaId") id: Long): RetrofitResult<ApiResponse<String>>

    @POST("api/v1.0/users/dislike-medias/{mediaId}")
    suspend fun addUserDisLikeItem(@Path("mediaId") id: Long): RetrofitResult<ApiResponse<String>>

    @GET("api/v1.0/watch-histories/viewed")
    suspend fun getUserHistories(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
    ): RetrofitResult<ApiResponse<List<WatchHistoryDataModel>>>
    //endregion

    @GET("api/v1.0/recommend/shuffle-item")
    suspend fun getShuffleItem(
        @Query("isKid") isKid: Boolean,
    ): RetrofitResult<ApiResponse<ShuffleModel>>

    /**
     * All three cover-info calls return the same ListItemCoverInfo type, one each for favourites,
     * likes and history.
     */
    @GET("api/v1.0/users/favorite-info")
    suspend fun getFavoriteInfo(): RetrofitResult<ApiResponse<ListItemCoverInfo>>

    /**
     * The state=like query is fixed in the relative URL, so this call always requests liked items;
     * Retrofit keeps such static query parts when it builds the request.
     */
    @GET("api/v1.0/users/like-dislike-info?state=like")
    suspend fun getLikeInfo(): RetrofitResult<ApiResponse<ListItemCoverInfo>>

    @GET("api/v1.0/watch-histories/viewed-info")
    suspend fun getHistoryInfo(): RetrofitResult<ApiResponse<ListItemCoverInfo>>

    //region Orders and Payments
    @GET("api/v1.0/users/orders")
    suspend fun getUserOrders(): RetrofitResult<ApiResponse<List<OrderDataModel>>>

    /**
     * Both order calls put orderNo in the path; this one returns OrderDetailDataModel, and the
     * /info variant returns OrderInfoDataModel.
     */
    @GET("api/v1.0/users/orders/{orderNo}")
    suspend fun getUserPaymentInfo(@Path("orderNo") orderNo: String):
            RetrofitResult<ApiResponse<OrderDetailDataModel>>

    @GET("api/v1.0/users/orders/{orderNo}/info")
    suspend fun getOrderInfo(@Path("orderNo") orderNo: String):
            RetrofitResult<ApiResponse<OrderInfoDataModel>>

    //endregion

    // region PIN Code
    @POST("api/v1.0/accounts/users/profiles/{profileId}/active-pincode")
    suspend fun activateProfilePinCode(
        @Path("profileId") profileId: String,
        @Body request: ActivePinCodeRequest
    ):
            RetrofitResult<ApiResponse<Boolean>>

    /**
     * The PIN activation calls take profileId as a String, unlike the Long ids of other profile
     * endpoints, and sit under an accounts prefix.
     */
    @POST("api/v1.0/accounts/users/profiles/{profileId}/inactive-pincode")
    suspend fun inactiveProfilePinCode(
        @Path("profileId") profileId: String,
        @Body request: DeActivePinCodeRequest
    ):
            RetrofitResult<ApiResponse<Boolean>>

    /**
     * No profile id appears in the path; the call sends only the request body.
     */
    @POST("api/v1.0/users/profiles/pincode-validate")
    suspend fun validateProfilePinCode(@Body request: ValidateProfilePasswordRequestModel):
            RetrofitResult<ApiResponse<Boolean>>
    // endregion

    // region Avatar
    @GET("/api/v1.0/profiles/avatar-groups")
    suspend fun getUserProfileAvatarGroups(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<AvatarGroupDataModel>>>

    /**
     * Avatars are fetched per group id with their own pi and ps paging, separate from the paging
     * of the group list.
     */
    @GET("/api/v1.0/profiles/post-group/{groupId}/avatars")
    suspend fun getUserProfileAvatarsByGroupId(
        @Path("groupId") groupId: Long,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<AvatarDataClass>>>

    /**
     * Creates a profile through version 3.0, root-relative like addProfileV2, but with an
     * AddProfileRequest body.
     */
    @POST("/api/v3.0/users/profiles")
    suspend fun createProfile(@Body profileRequestModel: AddProfileRequest): RetrofitResult<ApiResponse<Boolean>>

    @GET("api/v1.0/profiles/age-ranges")
    suspend fun getAgeRanges(): RetrofitResult<ApiResponse<List<AgeRangeDataModel>>>

    /**
     * Uses the same PUT path as updateProfileName2, so the two calls differ only in their body
     * type.
     */
    @PUT("api/v1.0/users/profiles-briefInfo/{profileId}")
    suspend fun updateProfileBriefInfo(@Path("profileId") profileId: Long, @Body request: ProfileBriefInfoRequest):
            RetrofitResult<ApiResponse<Boolean>>

    /**
     * Age changes go to a separate version 2.0 profile-policy path instead of the profile path.
     */
    @PUT("api/v2.0/users/profile-policy/{profileId}")
    suspend fun updateProfileByAgeId(
        @Path("profileId") id: Long,
        @Body request: EditProfileAgeDataModel
    ): RetrofitResult<ApiResponse<Boolean>>
    // endregion

    //region User Taste
    @GET("api/v1.0/medias/user-taste-items")
    suspend fun getUserTaste(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int,
    ): RetrofitResult<ApiResponse<List<UserTasteDataModel>>>

    /**
     * Posts a bare list of ids as the body, while skipTasteSelection posts to the sibling
     * taste-skip path with no body.
     */
    @POST("api/v1.0/user/taste")
    suspend fun sendTasteList(@Body tasteIds: List<Long>): RetrofitResult<ApiResponse<Boolean>>

    @POST("api/v1.0/user/taste-skip")
    suspend fun skipUserTaste():
            RetrofitResult<ApiResponse<Boolean>>
    //endregion

    @GET("api/v1.0/users/latest-updated-series")
    suspend fun getLatestUpdatedSeries(@Query("ps") pageSize: Int):
            RetrofitResult<ApiResponse<List<UserLatestSeriesDataModel>>>

    // region Get Pop Up
    @GET("api/v1.0/users/pop-up")
    suspend fun getPopUpInfo(): RetrofitResult<ApiResponse<List<UserPopUpModel>>>
    //endregion

    // region Notifications
    @GET("api/v1.0/users/notifications")
    suspend fun getNotifications(
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<NotificationDataModel>>>


    /**
     * The unread count arrives as an Int payload.
     */
    @GET("api/v1.0/users/notifications/unreaded-count")
    suspend fun getNotificationsUnseenCount(): RetrofitResult<ApiResponse<Int>>

    /**
     * A single POST with no body, sent to the read-all path.
     */
    @POST("api/v1.0/users/notifications/read-all")
    suspend fun allNotificationsSeen(): RetrofitResult<ApiResponse<Boolean>>
    // endregion


    // Static Pages
    @GET("api/v1.0/static-pages/privacy-policy")
    suspend fun getPrivacyPolicy():
            RetrofitResult<ApiResponse<StaticWebViewStatementModel>>

    /**
     * Both static-page calls take no parameters and return StaticWebViewStatementModel.
     */
    @GET("api/v1.0/static-pages/rules")
    suspend fun getRules():
            RetrofitResult<ApiResponse<StaticWebViewStatementModel>>

    // Get Bookmarks
    @GET("api/v1.0/users/bookmarks")
    suspend fun getUserBookmarks(
        @Query("mediaId") mediaId: Long,
    ): RetrofitResult<ApiResponse<BookmarkMediaDataModel>>

    //Get Seasons Episode
    @GET("api/v1.0/users/seasons/{seasonId}/episodes")
    suspend fun getSeasonsEpisode(@Path("seasonId") seasonId: Long):
            RetrofitResult<ApiResponse<List<EpisodeInfoDataModel>>>

    /**
     * Only ps is sent, because this call has no page index parameter.
     */
    @GET("api/v1.0/users/continuation-medias")
    suspend fun getContinuationMedia(@Query("ps") pageSize: Int):
            RetrofitResult<ApiResponse<List<ContinuationMediasDataModel>>>
}
