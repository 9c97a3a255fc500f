/*
 * Loads the data behind a media screen and hands it to the UI through live values, flows and
 * channels. A row request resolves into a recommended row, a media list keyed by its request id,
 * or a row removal sent on rowRemoveChannel together with a log line. A play info request fills
 * the VPN, ACL and profile-policy messages, then publishes a play-button state keyed by media id.
 * The shuffle path chains a random-media fetch into that same play info request. Version and VPN
 * checks push dialog types into a rendezvous channel, so dialogFlow needs a collector or those
 * senders stay suspended.
 */
package com.garlador.requestmanager

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.garlador.model.ShowShuffleIconState
import com.garlador.model.enums.DisplayDialogType
import com.garlador.model.initialShuffleDataState
import com.garlador.model.media.PostGroupDataModel
import com.garlador.model.media.RecommendedResponseModel
import com.garlador.model.media.restrictedByWatchLimits
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.config.model.AppStartType
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.repository.user.model.ShuffleModel
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common.interfaces.suspendFor
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.mobile.multiprofile.editprofile.resolvePlayButtonState
import com.lanlania.garlador.utils.extension.formatTimeWithPrefix
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livedata.LiveValue
import platform.PlatformChecks
import app.logging2.CompositeLogger
import app.subscription2.SubscriptionDialogPolicy

/**
 * Each public fetch method launches its own coroutine in viewModelScope, so results arrive in
 * whatever order the repositories answer, not in call order; failures go to handleApiError, to
 * errorState, or become row removals.
 */
class MediaViewModel(
    private val mediaRepository: MediaRepository,
    private val postGroupRepository: PostGroupRepository,
    private val userRepository: UserLocalDataSource,
    sharedPreferenceManager: GarladorPreferences,
    private val configRepository: ConfigStore,
    val endSubscriptionHelper: SubscriptionDialogPolicy
) : BaseViewModel() {
    /**
     * Each list is paired with the request id of the row it fills, so one LiveValue serves every
     * row on the screen.
     */
    val mediaListState = LiveValue<Pair<Long, List<MediaBaseModel>>>()
    /**
     * Set only when a recommended response has at least one item; the model carries the row's
     * request id.
     */
    val recommendedRowState = LiveValue<RequestRecommendedSuccessModel?>()
    /**
     * Paired with the failing row's request id; getSinglePostGroupsMedia uses 0L because its
     * request belongs to no row.
     */
    val errorState = LiveValue<Pair<Long, String?>>()
    val postGroupState = LiveValue<PostGroupDataModel?>()
    /**
     * Paired with the media id so the screen can match the state to the item it asked about.
     */
    val playButtonState = LiveValue<Pair<Long, PlayButtonState>>()
    val vpnMessageState = LiveValue<String?>()
    val aclMessageState = LiveValue<String?>()
    /**
     * The two policy values are written only when the media is not playable under the profile
     * policy, so otherwise they keep whatever an earlier media set.
     */
    val profilePolicyTitleState = LiveValue<String?>()
    val profilePolicyMessageState = LiveValue<String?>()
    /**
     * Written after each non-empty recommended row, with that response's next id.
     */
    val fetchNextRecommendIdState = LiveValue<String>()

    /**
     * Unlimited, so trySend in removeRow never suspends or fails for capacity; if several row ids
     * arrive before the collector reads, each one is delivered in order.
     */
    val rowRemoveChannel = Channel<Long>(Channel.UNLIMITED)

    /**
     * A rendezvous send suspends until the dialogFlow collector takes the value, so dialogs are
     * handed over one at a time and in send order.
     */
    private val dialogChannel = Channel<DisplayDialogType>(Channel.RENDEZVOUS)
    val dialogFlow = dialogChannel.receiveAsFlow()

    val profileInfoState = LiveValue<MultiProfileDataModel>()

    /**
     * Only setVpnFlagTrue changes this, and nothing here sets it back to false;
     * updateShuffleIconState copies it into the icon state.
     */
    private val vpnFlagState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val vpnFlagFlow = vpnFlagState.asStateFlow()

    /**
     * Rebuilt only by updateShuffleIconState; the state does not follow later changes to the VPN
     * flag or kids mode on its own.
     */
    private val shuffleIconState: MutableStateFlow<ShowShuffleIconState> = MutableStateFlow(initialShuffleDataState())
    val shuffleIconFlow = shuffleIconState.asStateFlow()

    /** Raised when the user may not shuffle yet; the screen opens the shuffle sheet. */
    val shuffleMovieEvent = LiveValue<Void>()

    /**
     * A conflated channel keeps only the latest value, so send never suspends, and several picks
     * made before the screen reads them collapse into one.
     */
    private val shuffleMovieLoadedChannel = Channel<Boolean>(Channel.CONFLATED)
    /** True once a shuffle pick has arrived; the screen then closes the shuffle sheet. */
    val shuffleMovieLoaded = shuffleMovieLoadedChannel.receiveAsFlow()

    /**
     * On a successful refresh, a release note is sent only on the first start of this version, and
     * then an update dialog if the server version is newer. For example, with latestVersion 245
     * and currentVersionCode 244 the update dialog is sent when forceUpdate is true or kids mode
     * is off, so kids mode hides only optional updates. Because both sends rendezvous, the method
     * returns only after the collector has taken each dialog.
     */
    suspend fun fetchLastVersionDialogs(currentVersionCode: Int) {
        val notificationResult = configRepository.refreshSetting(currentVersionCode)

        when(notificationResult) {
            is APIResult.Success -> {
                // A success with null data sends no dialog.
                notificationResult.data?.let { data ->
                    if (configRepository.getStartType(currentVersionCode) == AppStartType.FirstTimeVersion) {
                        data.releaseNote?.let {
                            dialogChannel.send(DisplayDialogType.ReleaseNote(it))
                        }
                    }

                    if (data.latestVersion.toInt() > currentVersionCode) {
                        if (data.forceUpdate || !userRepository.isKidsMode()) {
                            val appUpdateDialogInfo = DisplayDialogType.AppUpdate(
                                downloadUrl = data.downloadUrl,
                                forceUpdate = data.forceUpdate
                            )

                            dialogChannel.send(appUpdateDialogInfo)
                        }
                    }
                }
            }
            is APIResult.Error -> {
                handleApiError(notificationResult)
            }
        }
    }

    /**
     * The warning goes only to anonymous users, and only when the platform check does not skip it;
     * the dialog's message is the device id.
     */
    fun checkVpnStatus() {
        viewModelScope.launch {
            if (userRepository.isAnonymousUser() && !PlatformChecks.shouldSkipVpnCheck()) {
                dialogChannel.send(
                    DisplayDialogType.VpnWarning(
                        message = userRepository.getDeviceId()
                    )
                )
            }
        }
    }

    fun setVpnFlagTrue() {
        vpnFlagState.value = true
    }

    /**
     * A success whose data is not a ShuffleModel does nothing. getPlayInfo starts its own
     * coroutine, so shuffleMovieLoaded emits true right away, before the play info for the picked
     * movie has arrived.
     */
    fun fetchShuffleMedia(isKid: Boolean) {
        viewModelScope.launch {
            val shuffleMediaRsp = userRepository.fetchShuffleMedia(isKid)
            when(shuffleMediaRsp) {
                is APIResult.Success<*> -> {
                    (shuffleMediaRsp.data as? ShuffleModel)?.let { shuffleItem ->
                        getPlayInfo(shuffleItem.id.toLong(), "Movie")
                        shuffleMovieLoadedChannel.send(true)
                    }
                }
                is APIResult.Error -> {
                    handleApiError(shuffleMediaRsp)
                }
                else -> {}
            }
        }
    }

    /**
     * The returned Job lets a caller wait for or cancel the request. The button becomes
     * IsProfilePolicyNotPlayable whenever watch limits restrict the media; otherwise
     * resolvePlayButtonState derives it from the data and the play type.
     */
    fun getPlayInfo(mediaId: Long, PlayType: String): Job {
        return viewModelScope.launch {

            val result = mediaRepository.fetchMediaCollections(mediaId, false)

            when(result) {
                is APIResult.Success -> {
                    // Both messages are overwritten on every successful response, with null when
                    // the data has none.
                    vpnMessageState.value = result.data?.vpnMessage
                    aclMessageState.value = result.data?.aclMessage
                    if (result.data?.profilePolicyPlayable == false) {
                        profilePolicyTitleState.value = result.data?.profilePolicyTitle
                        profilePolicyMessageState.value = result.data?.profilePolicyMessage
                    }

                    playButtonState.value =
                        if (result.data.restrictedByWatchLimits()) Pair(mediaId, PlayButtonState.IsProfilePolicyNotPlayable)
                        else Pair(mediaId, resolvePlayButtonState(result.data, PlayType))
                }
                is APIResult.Error -> {
                    handleApiError(result)
                }
                else -> {}
            }
        }
    }

    /**
     * The version fetch runs inside the dialog manager's suspendFor wrapper, in its own coroutine.
     */
    fun getUpdateDialogs(dialogManager: DialogManager) {
        viewModelScope.launch {
            // 244 is the version code of this build
            dialogManager.suspendFor { fetchLastVersionDialogs(244) }
        }
    }

    /**
     * Expects data that is a List, because the casts below throw on anything else. An empty list
     * removes the row, and a list whose first element is a MediaBaseModel is published for the
     * row. Any other list also removes the row.
     */
    private fun handleMediaListResponse(response: APIResult.Success<*>, requestId: Long) {
        when {
            (response.data as List<*>).isEmpty() -> {
                removeRow(requestId,"MediaViewModel.responseHandler() 2-> response data null, ROW LOAD FAILED -> ROW REMOVED! request id: $requestId")
            }
            (response.data as List<*>).firstOrNull() is MediaBaseModel -> {
                mediaListState.value = Pair(requestId, response.data as List<MediaBaseModel>)
            }
            else -> {
                removeRow(requestId, "MediaViewModel.responseHandler() 3-> response data unknown, ROW LOAD FAILED -> ROW REMOVED! request id: $requestId")
            }
        }
    }

    fun updateShuffleIconState() {
        // copy keeps every other field of the current state, and isHomeScreen is always set to
        // true here. Call this after setVpnFlagTrue so that the new flag is picked up.
        shuffleIconState.update {
            it.copy(
                isKids = userRepository.isKidsMode(),
                isVpnDetected = vpnFlagState.value,
                isHomeScreen = true,
                isShuffleConfigEnable = configRepository.isAdsEnabled()
            )
        }
    }

    /**
     * The shuffle icon: a subscriber gets a random media (its play info follows), anyone else
     * gets the shuffle sheet.
     */
    fun requestShuffleMovie() {
        if (userRepository.isSubscribed()) fetchShuffleMedia(userRepository.isKidsMode())
        else shuffleMovieEvent.value = null
    }

    /**
     * The row id is queued before logging, so the screen learns of the removal even if getting the
     * logger fails. The shared logger instance is created on first use, inside a lock.
     */
    private fun removeRow(rowId: Long, message: String) {
        rowRemoveChannel.trySend(rowId)
        val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
        }
        logger.logInfo(message)
    }

    /**
     * The date is formatted with the prefix and the time zones from the config store.
     */
    fun formatDateText(date: String, startText: String): String {
        return date.formatTimeWithPrefix(startText, configRepository.getTimeZones())
    }

    /** The publish-date text of a row item: [formatDateText] with no prefix when none is given. */
    fun toPublishDate(date: String, startText: String?): String = formatDateText(date, startText.orEmpty())

    /** The rows' free badge: shown where the user repository lets the content be watched free. */
    fun shouldShowFreeBadge(accessType: ContentPlayAbleAccessType): Boolean =
        userRepository.canAccessContent(accessType)

    /**
     * A null id is sent as an empty string. Errors go to errorState, not to handleApiError.
     */
    fun getSinglePostGroupsMedia(postGroupId: String?) {
        viewModelScope.launch {
            when(val result = postGroupRepository.getSinglePostGroup(postGroupId.orEmpty())) {
                is APIResult.Success -> postGroupState.value = result.data
                is APIResult.Error -> errorState.value = Pair(0L, result.e.message)
                else -> {}
            }
        }
    }

    /**
     * Loads one page of a post group into the row named by requestId. Every outcome either fills
     * that row or removes it, and failures also report to errorState.
     */
    fun getPostGroupsMedia(
        postGroupId: String?,
        pageIndex: Int,
        pageSize: Int,
        requestId: Long,
        hasMore: Boolean
    ) {
        viewModelScope.launch {
            when(val response = postGroupRepository.getPostGroup(pageIndex, pageSize, postGroupId.orEmpty())) {
                is APIResult.Success -> {
                    when {
                        // A null or empty items list removes the row; otherwise the row gets the
                        // items and the title, with an empty title when none is given.
                        response.data is RecommendedResponseModel -> {
                            if ((response.data as RecommendedResponseModel).items.isNullOrEmpty()) {
                                removeRow(requestId, "MediaViewModel.responseHandler() 1-> response data null, ROW LOAD FAILED -> ROW REMOVED! request id: $requestId")
                            }
                            else {
                                recommendedRowState.value = RequestRecommendedSuccessModel(
                                    list = (response.data as? RecommendedResponseModel)?.items,
                                    id = requestId,
                                    title = (response.data as? RecommendedResponseModel)?.title.orEmpty()
                                )
                                fetchNextRecommendIdState.value = (response.data as RecommendedResponseModel).fetchNextRecommendId!!
                            }
                        }
                        // List data goes straight to the shared list handler.
                        response.data is List<*> -> {
                            handleMediaListResponse(response, requestId)
                        }
                        else -> {
                            // A single non-null object is wrapped in a one-element list. A lone
                            // MediaBaseModel becomes a one-item row; any other type is removed by
                            // the list handler.
                            if (response.data != null && !listOf(response.data).isNullOrEmpty()) {
                                handleMediaListResponse(
                                    response = APIResult.Success(
                                        data = listOf(response.data)
                                    ), requestId = requestId
                                )
                            } else {
                                removeRow(requestId,"MediaViewModel.responseHandler() 4-> response data unknown, ROW LOAD FAILED -> ROW REMOVED! request id: $requestId")
                            }
                        }
                    }
                }
                is APIResult.Error -> {
                    // For status codes 0, 504, 408, 502 and 500 the row stays; for others, such as
                    // 404, it is removed first. In both cases the error is then reported with the
                    // row's request id.
                    when(response.statusCode) {
                        0, 504, 408, 502, 500 -> {
                            // The row is kept for these status codes
                        }
                        else -> removeRow(requestId,"MediaViewModel.responseHandler() 5-> response code:, ${response.statusCode} ROW LOAD FAILED -> ROW REMOVED! request id: $requestId")
                    }
                    errorState.value = Pair(requestId, response.e.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Looks up the profile with this id among the fetched previews. A null profile list or a
     * missing id raises maintenanceEvent instead of updating profileInfoState.
     */
    fun getProfileInfo(profileId: Long) {
        viewModelScope.launch {
            when(val result = userRepository.fetchPreviews()) {
                is APIResult.Success -> {
                    result.data?.profileList
                        ?.firstOrNull {
                            it.profileId == profileId
                        }?.let {
                            profileInfoState.value = it
                        } ?: run {
                        maintenanceEvent.value = null
                    }
                }
                is APIResult.Error -> {
                    handleApiError(result)
                }
                else -> {}
            }
        }
    }
}
