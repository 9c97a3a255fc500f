/*
 * Wraps the app's user-related remote calls and the local saving of the user and anonymous user
 * models. Each suspend method makes one call on the injected userApi and passes the result to
 * handleResponse, inherited from BaseRepository, so each network method returns an APIResult of
 * its payload type. The repository keeps no state of its own and needs no call order. The two save
 * methods skip the network and write through UserDataKeeper. Paging values, ids and request bodies
 * are forwarded unchanged, so callers and the backend must check their ranges.
 */
package com.garlador.repository.user

import com.garlador.model.APIResult
import com.garlador.model.episode.EpisodeInfoDataModel
import com.garlador.model.user.UserAnonymousDataModel
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.common.repository.media.model.PreviewDataModel
import com.lanlania.garlador.core.base.BaseRepository
import com.lanlania.garlador.userkeeper.UserDataKeeper
import mediamodel.Media
import profilelock.ProfileLock
import profilelock.ProfileLockRequest
import usermodel.AgeRange
import usermodel.Avatar
import usermodel.AvatarGroup
import usermodel.ContinuationMedia
import usermodel.LatestSeriesMedia
import usermodel.MediaBookmark
import usermodel.NewProfile
import usermodel.Notification
import usermodel.Order
import usermodel.OrderDetail
import usermodel.OrderInfo
import usermodel.PasswordRequest
import usermodel.PopUp
import usermodel.ProfileInfo
import usermodel.ProfileList
import usermodel.ProfileNameRequest
import usermodel.ProfilePolicy
import usermodel.ProfilePolicyRequest
import usermodel.ProfileRemoveRequest
import usermodel.TasteItem

/**
 * userApi is the only dependency, and no method adds logic around its call, so replacing it with a
 * fake in tests changes every network method at once.
 */
class UserRepository(private val userApi: UserApi) : BaseRepository() {
    /**
     * The userApi call is evaluated first as the argument, then handleResponse turns its outcome
     * into the APIResult of preview items.
     */
    suspend fun getSlidersPerUser(): APIResult<List<PreviewDataModel>> {
        return handleResponse(userApi.getSliders())
    }

    suspend fun getFendeLin(): APIResult<List<PopUp>> = handleResponse(userApi.getPopUps())

    suspend fun getContinuationMedias(page: Int): APIResult<List<ContinuationMedia>> =
        handleResponse(userApi.getContinuationMedias(page))

    suspend fun deleteFavoriteMedia(id: Long): APIResult<Boolean> = handleResponse(userApi.deleteFavorite(id))

    suspend fun favoriteMedia(id: Long): APIResult<Boolean> = handleResponse(userApi.favorite(id))

    /**
     * page and size go to the API unchanged, and nothing here checks for zero or negative values.
     */
    suspend fun getFavoriteMedias(page: Int, size: Int): APIResult<List<Media>> =
        handleResponse(userApi.getFavoriteMedias(page, size))

    suspend fun getOrderList(): APIResult<List<Order>> = handleResponse(userApi.getOrders())

    suspend fun getOrderDetail(code: String): APIResult<OrderDetail> =
        handleResponse(userApi.getOrderDetail(code))

    suspend fun getOrderInfo(code: String): APIResult<OrderInfo> =
        handleResponse(userApi.getOrderInfo(code))

    suspend fun getMediaBookmark(mediaId: Long): APIResult<MediaBookmark> =
        handleResponse(userApi.getMediaBookmark(mediaId))

    suspend fun likeMedia(mediaId: Long): APIResult<String> = handleResponse(userApi.like(mediaId))

    suspend fun deleteLikeMedia(mediaId: Long): APIResult<String> = handleResponse(userApi.deleteLike(mediaId))

    /**
     * Liked medias come from the shared getMedias call with the filter value "like", while
     * favorites use their own getFavoriteMedias call.
     */
    suspend fun getLikedMedias(page: Int, size: Int): APIResult<List<Media>> =
        handleResponse(userApi.getMedias(page, size, "like"))

    suspend fun dislikeMedia(mediaId: Long): APIResult<String> = handleResponse(userApi.dislike(mediaId))

    suspend fun deleteDislikeMedia(mediaId: Long): APIResult<String> = handleResponse(userApi.deleteDislike(mediaId))

    /**
     * Turning the lock off takes a ProfileLockRequest body, while activeProfileLock takes a
     * ProfileLock body; both name the profile by the avatar string.
     */
    suspend fun inActiveProfileLock(avatar: String, request: ProfileLockRequest): APIResult<Boolean> =
        handleResponse(userApi.inActiveProfileLock(avatar, request))

    suspend fun getUserInfo(): APIResult<UserDataModel> = handleResponse(userApi.getUser())

    suspend fun getNotification(page: Int, size: Int): APIResult<List<Notification>> =
        handleResponse(userApi.getNotifications(page, size))

    suspend fun getNotificationCount(): APIResult<Int> = handleResponse(userApi.getNotificationCount())

    suspend fun getAllReadNotification(): APIResult<Boolean> =
        handleResponse(userApi.getAllReadNotification())

    suspend fun validateProfilePassword(request: PasswordRequest): APIResult<Boolean> =
        handleResponse(userApi.validateProfilePassword(request))

    suspend fun activeProfileLock(avatar: String, request: ProfileLock): APIResult<Boolean> =
        handleResponse(userApi.activeProfileLock(avatar, request))

    suspend fun getUserLatestSeriesMedias(size: Int): APIResult<List<LatestSeriesMedia>> =
        handleResponse(userApi.getLatestSeriesMedias(size))

    suspend fun getAvatarGroupList(page: Int, size: Int): APIResult<List<AvatarGroup>> =
        handleResponse(userApi.getAvatarGroups(page, size))

    suspend fun getAvatarList(groupId: Long, page: Int, size: Int): APIResult<List<Avatar>> =
        handleResponse(userApi.getAvatars(groupId, page, size))

    suspend fun addProfile(request: NewProfile): APIResult<Boolean> =
        handleResponse(userApi.addProfile(request))

    /**
     * The profile id is passed as its own argument next to the request body. It is not read from
     * the request object here, and the same holds for updateProfileName.
     */
    suspend fun removeProfile(
        profileId: Long,
        request: ProfileRemoveRequest,
    ): APIResult<Boolean> =
        handleResponse(userApi.removeProfile(profileId, request))

    suspend fun getAgeRanges(): APIResult<List<AgeRange>> = handleResponse(userApi.getAgeRanges())

    suspend fun updateProfileName(
        profileId: Long,
        request: ProfileNameRequest
    ): APIResult<Boolean> =
        handleResponse(userApi.updateProfileName(profileId, request))

    suspend fun getProfileInfo(profileId: Long): APIResult<ProfileInfo> =
        handleResponse(userApi.getProfileInfo(profileId))

    /**
     * The taste ids are sent as a plain list, and an empty list or one with duplicates is
     * forwarded as is.
     */
    suspend fun insertUserTasteItems(tasteList: List<Long>): APIResult<Boolean> =
        handleResponse(userApi.insertTastes(tasteList))

    suspend fun getUserTasteList(page: Int, size: Int): APIResult<List<TasteItem>> =
        handleResponse(userApi.getTastes(page, size))

    suspend fun cancelChoosingUserTaste(): APIResult<Boolean> = handleResponse(userApi.cancelChoosingTaste())

    suspend fun getEpisodesInfo(seasonId: Long): APIResult<List<EpisodeInfoDataModel>> =
        handleResponse(userApi.getEpisodesInfo(seasonId))

    suspend fun notificationLogin(): APIResult<Boolean> =
        handleResponse(userApi.notificationLogin())

    /**
     * Synchronous and local, it writes the model through UserDataKeeper without a network call, so
     * it can run outside a coroutine.
     */
    fun saveUser(user: UserDataModel) {
        UserDataKeeper.saveUser(user)
    }

    fun saveAnonymousUser(anonymousUser: UserAnonymousDataModel) {
        UserDataKeeper.saveAnonymousUser(anonymousUser)
    }

    /**
     * Fetches the anonymous user but does not store it. A caller that wants it kept must pass the
     * successful result to saveAnonymousUser.
     */
    suspend fun getAnonymousUser(): APIResult<UserAnonymousDataModel> =
        handleResponse(userApi.getAnonymousUser())

    suspend fun getProfileList(): APIResult<ProfileList> = handleResponse(userApi.getProfiles())

    /**
     * Sends the policy request and returns the ProfilePolicy wrapped in an APIResult, without
     * checking its contents here.
     */
    suspend fun checkProfilePolicy(request: ProfilePolicyRequest): APIResult<ProfilePolicy> =
        handleResponse(userApi.checkProfilePolicy(request))
}
