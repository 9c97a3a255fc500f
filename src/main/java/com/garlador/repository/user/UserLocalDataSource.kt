/*
 * Defines the user-state contract: synchronous getters and setters for the stored user, tokens,
 * device id, current profile and mode flags, together with suspend operations for profiles,
 * playlists, favourites, likes, history, orders, notifications and taste onboarding. Typed
 * operations return APIResult with a nullable payload type, so callers must handle a null payload.
 * Many others return Any?, which callers must cast before using it. As an interface it fixes
 * signatures only and leaves storage and request handling to implementations.
 */
package com.garlador.repository.user

import com.garlador.repository.user.model.UserTasteDataModel
import com.garlador.repository.user.model.AgeRangeDataModel
import com.garlador.repository.user.model.AvatarGroupDataModel
import com.garlador.repository.user.model.AvatarDataClass
import com.garlador.model.media.PreviewDataModel
import com.garlador.model.APIResult
import com.garlador.repository.user.model.OrderDataModel
import com.garlador.repository.user.model.OrderDetailDataModel
import com.garlador.model.episode.EpisodeInfoDataModel
import com.garlador.repository.user.model.UserPopUpModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.MediaDataModel
import com.garlador.model.notification.NotificationStatus
import com.garlador.repository.user.model.NotificationDataModel
import com.garlador.model.sort.Sort
import com.garlador.model.user.UserAnonymousDataModel
import com.garlador.model.user.UserAuthenticationOptionsDataModel
import com.garlador.model.user.UserDataModel
import com.garlador.repository.account.model.ActivePinCodeRequest
import com.garlador.repository.account.model.DeActivePinCodeRequest
import com.garlador.repository.user.model.AddProfileRequest
import com.garlador.repository.user.model.AddProfileRequestV2
import com.garlador.repository.user.model.BookmarkMediaDataModel
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.repository.user.model.UserPlaylistResponse
import com.garlador.repository.user.model.AddToPlaylistRequestModel
import com.garlador.repository.user.model.EditProfileNameDataModel
import com.garlador.repository.user.model.ProfileBriefInfoRequest
import com.garlador.repository.user.model.ProfileDataModelRsp
import com.garlador.repository.user.model.SignDataModel
import com.garlador.repository.user.model.UpdateUserPlaylistRequest
import com.garlador.repository.user.model.UpdateUserProfilePlaybackSettingsRequest
import com.garlador.repository.user.model.UserProfilePlaybackSettingsDataModel
import com.garlador.repository.user.model.ValidateProfilePasswordRequestModel
import com.garlador.repository.user.model.WatchTimeProfilePolicyRequest
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.garlador.repository.user.model.order.DeleteHistoriesDataModel
import com.garlador.repository.user.model.order.UserLatestSeriesDataModel

interface UserLocalDataSource {

    /**
     * Accepts the same UserDataModel type that UserApi.getUserInfo yields.
     */
    fun saveUser(userDataModel: UserDataModel)

    /**
     * The return is nullable, so callers must handle the case where no user object is available;
     * hasSavedUser gives a Boolean query alongside it.
     */
    fun getUser(): UserDataModel?

    fun hasSavedUser(): Boolean

    fun saveAnonymousUser(anonymousModel: UserAnonymousDataModel)

    /**
     * The profile id comes back as a String, matching the profileId type of activePinCode and
     * deActivePinCode, while most profile operations here take a Long.
     */
    fun getCurrentProfileId(): String

    fun getAccessToken(): String

    fun getRefreshToken(): String

    fun getDeviceId(): String

    /**
     * Takes the content's access type and answers with a Boolean, so callers can check access
     * separately for each access type.
     */
    fun canAccessContent(contentPlayAbleAccessType: ContentPlayAbleAccessType): Boolean

    fun isLoggedIn(): Boolean

    /**
     * Returns Boolean?, so null is a third state, separate from false, that callers must handle.
     */
    fun isRememberLogin(): Boolean?

    fun isSubscribed(): Boolean

    fun isPinCodeActive(): Boolean

    fun isAnonymousUser(): Boolean

    /**
     * Also nullable, unlike isKidsMode and isSubscribed, which return a plain Boolean.
     */
    fun isParentalLockEnabled(): Boolean?

    fun isKidsMode(): Boolean

    fun getUserEmail(): String?

    fun getAuthenticationOptions(): UserAuthenticationOptionsDataModel

    /**
     * One of the operations with a fully typed result, and here the profile id is a Long.
     */
    suspend fun updatePlaybackSettings(
        profileId: Long,
        updateUserProfilePlaybackSettingsRequest: UpdateUserProfilePlaybackSettingsRequest
    ): APIResult<Boolean?>

    /**
     * Not a suspend function, so it can be called outside a coroutine.
     */
    fun clearUserData()

    /**
     * Marks whether this run has loaded the user yet; the splash resets it before each load.
     */
    fun setUserLoaded(loaded: Boolean)

    fun setAdultContentEnabled(enabled: Boolean)

    fun setKidsModeEnabled(isKidsModeEnabled: Boolean)

    fun setNotificationStatus(status: NotificationStatus)

    /**
     * Two notification setters exist: setNotificationStatus takes the NotificationStatus type that
     * getNotificationStatus returns, and this one takes a plain flag.
     */
    fun setNotificationsEnabled(isEnabled: Boolean)

    fun getNotificationStatus(): NotificationStatus

    /**
     * Marked deprecated, and it returns Unit, so it hands no data back to callers.
     */
    @Deprecated("")
    fun getUserDataStore()

    suspend fun fetchSliders(): APIResult<List<PreviewDataModel>?>

    suspend fun fetchUserAuthState(): APIResult<UserDataModel?>

    suspend fun fetchUserProfileById(profileId: Long): APIResult<MultiProfileDataModel?>

    /**
     * Returns Any?, so the caller must inspect or cast the result because the type gives it no
     * shape.
     */
    suspend fun sendNotificationsEnabled(
        isNotificationsEnabled: Boolean
    ): Any?

    suspend fun setBrandCareerAndArea(
        profileId: Long,
        request: ProfileBriefInfoRequest
    ): Any?

    suspend fun getPaymentInfo(orderNo: String): APIResult<OrderDetailDataModel?>

    /** The user's orders, newest as the backend gives them. */
    suspend fun getOrders(): APIResult<List<OrderDataModel>?>

    suspend fun fetchOrder(orderNo: String): Any?

    suspend fun getUserByIdAndDeleteIt(profileId: Long, sign: SignDataModel): APIResult<Boolean?>

    /**
     * Takes the same parameter types as UserApi.updateProfileName: a Long profile id and an
     * EditProfileNameDataModel.
     */
    suspend fun editProfileName(
        profileId: Long,
        request: EditProfileNameDataModel
    ): APIResult<Boolean?>

    suspend fun checkIsProfileProtect(profileId: String): Any?

    suspend fun activePinCode(
        profileId: String,
        request: ActivePinCodeRequest
    ): APIResult<Boolean?>

    suspend fun deActivePinCode(
        profileId: String,
        request: DeActivePinCodeRequest
    ): APIResult<Boolean?>

    suspend fun validateProfilePinCode(
        requestModel: ValidateProfilePasswordRequestModel
    ): APIResult<Boolean?>

    suspend fun getUserProfileSettings(
        profileId: Long
    ): APIResult<UserProfilePlaybackSettingsDataModel?>

    suspend fun checkWatchTimePolicy(
        request: WatchTimeProfilePolicyRequest
    ): Any?

    suspend fun removeContinuationMedia(watchHistoryId: String): Any?

    suspend fun updateUserPlaylist(requestModel: UpdateUserPlaylistRequest): Any?

    suspend fun fetchPreviews(): APIResult<ProfileDataModelRsp?>

    suspend fun loadAnonymousInfo(): Any?

    suspend fun getLikedMediasFiltered(
        pageIndex: Int,
        pageSize: Int,
        sort: Sort
    ): Any?

    suspend fun getFavoriteMediasSorted(
        pageIndex: Int,
        pageSize: Int,
        sort: Sort?
    ): APIResult<List<MediaDataModel>?>

    suspend fun deleteFavoriteMedias(ids: List<Long>): Any?

    suspend fun deleteViewedMediasById(ids: List<DeleteHistoriesDataModel>): Any?

    suspend fun getUserPlaylistItems(
        id: Long,
        pageIndex: Int,
        pageSize: Int
    ): Any?

    suspend fun deleteMediaFromPlaylist(playlistId: Long, mediaIds: Set<Long>): Any?

    suspend fun addMediaToPlaylist(request: AddToPlaylistRequestModel): Any?

    suspend fun getUserPlaylistItemsSorted(
        id: Long,
        pageIndex: Int,
        pageSize: Int,
        sort: Sort
    ): Any?

    suspend fun getUserPlaylists(
        mediaId: Long?,
        pageIndex: Int,
        pageSize: Int
    ): APIResult<UserPlaylistResponse?>

    /**
     * Takes a pageIndex, whereas UserApi.getContinuationMedia accepts only a page size.
     */
    suspend fun getContinuationMedia(pageIndex: Int): APIResult<List<ContinuationMediasDataModel>?>

    /**
     * Takes AddProfileRequest, the body type of UserApi.createProfile, while createNewProfile
     * takes AddProfileRequestV2.
     */
    suspend fun createNewUser(profileRequestModel: AddProfileRequest): APIResult<Boolean?>

    /** Adds a profile as the TV screens do: a kids flag instead of an age range. */
    suspend fun createNewProfile(request: AddProfileRequestV2): APIResult<Boolean?>

    suspend fun getLikedMedias(pageIndex: Int, pageSize: Int): Any?

    suspend fun getBookmarkedMedias(mediaId: Long): APIResult<BookmarkMediaDataModel?>

    suspend fun getLastWatchedMedias(pageIndex: Int, pageSize: Int): Any?

    suspend fun fetchProfileList(): APIResult<UserAnonymousDataModel?>

    suspend fun getInfoAndSaveUser(): Any?

    suspend fun getAvatarGroups(
        pageNumber: Int,
        pageSize: Int
    ): APIResult<List<AvatarGroupDataModel>?>

    suspend fun getUserTastes(
        pageIndex: Int,
        pageSize: Int
    ): APIResult<List<UserTasteDataModel>?>

    /**
     * Accepts an ArrayList of nullable ids, whereas UserApi.sendTasteList takes a List of non-null
     * Long.
     */
    suspend fun submitUserTaste(tasteIds: ArrayList<Long?>): APIResult<Boolean?>

    suspend fun postponeUserTasteSelection(): Any?

    suspend fun fetchUnreadNotificationsCount(): Any?

    suspend fun markAllNotificationsRead(): APIResult<Boolean?>

    suspend fun getPopUpInfo(): APIResult<List<UserPopUpModel>?>

    suspend fun getPrivacyPolicyWebContent(): Any?

    suspend fun getRulesWebContent(): Any?

    suspend fun getSeasonsEpisode(seasonId: Long): APIResult<List<EpisodeInfoDataModel>?>

    suspend fun fetchLatestUpdatedSeries(pageSize: Int): APIResult<List<UserLatestSeriesDataModel>?>

    suspend fun fetchAgeRanges(): APIResult<List<AgeRangeDataModel>?>

    /**
     * The four like and dislike operations return APIResult<String?>, matching the String payloads
     * of the like and dislike calls in UserApi.
     */
    suspend fun addUserLikeItem(mediaId: Long): APIResult<String?>

    suspend fun removeUserLikeItem(mediaId: Long): APIResult<String?>

    suspend fun addUserDisLikeItem(mediaId: Long): APIResult<String?>

    suspend fun removeUserDisLikeItem(mediaId: Long): APIResult<String?>

    /**
     * Adding and removing a favourite return Any?, unlike the typed like and dislike operations
     * above.
     */
    suspend fun addFavoriteMedia(mediaId: Long): Any?

    suspend fun removeFavoriteMedia(mediaId: Long): Any?

    suspend fun deletePlaylist(playlistId: Long): Any?

    suspend fun getNotification(page: Int, size: Int): APIResult<List<NotificationDataModel>?>

    /**
     * The three cover-info operations return Any? here, although UserApi types the matching
     * responses as ListItemCoverInfo.
     */
    suspend fun favoriteCoverInfo(): Any?

    suspend fun likedListCoverInfo(): Any?

    suspend fun watchHistoryCoverInfo(): Any?

    suspend fun createNewPlaylistItem(orderId: String): APIResult<Long?>

    suspend fun fetchShuffleMedia(check: Boolean): Any?

    suspend fun notificationLogin(): Any?

    suspend fun getAvatarList(id: Long, page: Int, size: Int): APIResult<List<AvatarDataClass>?>
}
