/*
 * Holds the state of the kid media detail page on top of MediaDetailBaseViewModel. On creation it
 * computes the action button visibility and queues getMediaSingleData. That call loads the media
 * by its type, stores it and sets the episodes request, then loads play info into playInfoState
 * and recomputes the buttons and the play button model from it. Clicks on my list, like, dislike
 * and share call the user repository and report back through infoState and shared flows that the
 * page collects. infoState is changed with compareAndSet loops or update, so each write starts
 * from the latest value.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.lifecycle.viewModelScope
import app.download.state.ActionButtonUiState
import com.garlador.model.APIResult
import com.garlador.model.enums.MediaDetailType
import com.garlador.model.media.LocalDownloadInfo
import com.garlador.model.media.PlayInfoDataModel
import com.garlador.model.media.restrictedByWatchLimits
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailBaseViewModel
import app.download.DownloadDataSource
import livedata.LiveValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import androidx.fragment.app.FragmentActivity
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.di.contracts.ActivityNavigator2
import app.di.contracts.PurchaseNavigator
import app.episodes.EpisodesArgs
import com.lanlania.garlador.common.constant.DialogKeyConstants
import app.episodes.SeasonUiModel
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.mobile.multiprofile.editprofile.resolvePlayButtonState
import com.garlador.model.media.enums.isFree
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.mobile.singlepagesapp.adult.getIsFavorite
import com.lanlania.garlador.mobile.singlepagesapp.adult.initUiState
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import org.koin.java.KoinJavaComponent
import com.lanlania.garlador.utils.extension.percentOf

class MediaDetailKidViewModel(
    private val mediaLocalRepository: DownloadDataSource,
    sharedPreferenceManager: GarladorPreferences,
    configRepository: ConfigStore,
    mediaRepository: MediaRepository,
    userRepository: UserLocalDataSource
) : MediaDetailBaseViewModel(mediaRepository, userRepository, configRepository) {

    /**
     * Fires with Unit and no payload; only the firing matters.
     */
    val reloadEvent: LiveValue<Unit> = LiveValue()

    init {
        // Default download info; the instance is not kept.
        LocalDownloadInfo()
    }

    /**
     * Null until the first successful play-info fetch; a failed fetch leaves the previous value in
     * place.
     */
    private val playInfoState: MutableStateFlow<PlayInfoDataModel?> = MutableStateFlow(null)
    val playInfoFlow: StateFlow<PlayInfoDataModel?> = playInfoState.asStateFlow()

    /**
     * Must stay below playInfoState, because initializers run top to bottom and updateActionState
     * reads it. With no play info yet, policyPlayable is false.
     */
    init {
        updateActionState()
        runOrQueue("loadMainData") { getMediaSingleData() }
    }

    /**
     * Returns null when no download record exists for id. Otherwise it copies the record with its
     * progress from percentOf; note that totalBytes is passed before downloadedBytes.
     */
    suspend fun getLocalDownloadById(id: Long): LocalDownloadInfo? {
        val data = mediaLocalRepository.getDownloadById(id)
        return if (data != null) {
            val status = data.status
            val percent = data.downloadedBytes.percentOf(data.totalBytes)
            val downloadedBytes = data.downloadedBytes
            val totalBytes = data.totalBytes
            LocalDownloadInfo(status, percent, totalBytes, downloadedBytes)
        } else {
            null
        }
    }

    /**
     * Loads the detail of [id] by [mediaType], then its kid play info, and refreshes the action
     * buttons. Without data, reloadEvent tells the screen to offer a reload.
     */
    fun getMediaSingleData(id: Long = mediaId) = viewModelScope.launch {
        // Movie and every type other than Series and Episode take the movie endpoint.
        val result = when (mediaType) {
            MediaDetailType.Series -> mediaRepository.fetchSingleSeries(id)
            MediaDetailType.Episode -> mediaRepository.fetchSingleEpisode(id)
            else -> mediaRepository.fetchSingleMovie(id)
        }
        val data = (result as? APIResult.Success)?.data
        // A Success with null data also ends here, but only an Error goes to handleApiError.
        if (data == null) {
            if (result is APIResult.Error) handleApiError(result)
            reloadEvent.setValue(Unit)
            return@launch
        }
        // seriesId is -1 when the media has no series, and the episodes request below then carries
        // that value for a non-series page.
        seriesId = data.seriesId ?: -1L
        selectedDataState.value = data
        initUiState(data)
        updateActions(data, true)
        // A series lists its own episodes; an episode those of its series.
        episodesRequestState.value = EpisodesArgs(if (mediaType == MediaDetailType.Series) data.id else seriesId, mediaType)
        isLoadingState.value = true
        logMediaView(data)
        // On an Error, playInfoState keeps its old value and the buttons below are still
        // recomputed from it.
        when (val playInfo = mediaRepository.fetchMediaCollections(mediaId, true)) {
            is APIResult.Success -> playInfoState.value = playInfo.data
            is APIResult.Error -> handleApiError(playInfo)
        }
        // Recomputed here because button visibility depends on the play info just fetched, and the
        // play button below reads isPlayVisible from it.
        updateActionState()
        // The play button says what the play info allows (play, the series' episode, log in,
        // subscribe), where the action state shows play at all.
        val playButtonState = if (infoState.value.isPlayVisible) resolvePlayButtonState(getPlayInfo(), mediaType.name) else PlayButtonState.Hide
        // Example: free content for a logged-in user with hasSavedUser true gives isFree false; a
        // null access type also gives false.
        val isFree = data.contentPlayAccessType?.isFree() == true && userRepository.isLoggedIn() && !userRepository.hasSavedUser()
        detailState.update { it.copy(playButtonModel = PlayButtonStateMapper.buildPlayButtonModel(playButtonState, isFree)) }
    }

    /**
     * Holds default EpisodesArgs until a media loads.
     */
    private val episodesRequestState = MutableStateFlow(EpisodesArgs())
    val episodesRequest: StateFlow<EpisodesArgs> = episodesRequestState.asStateFlow()

    /**
     * No replay or buffer: an emit while nobody collects is dropped, and with collectors it waits
     * until they take it.
     */
    private val favoriteEvents = MutableSharedFlow<Boolean>()
    /** True when the media went into my list, false when it came out. */
    val favoriteResult = favoriteEvents.asSharedFlow()

    /** Reads the like, dislike and my-list state of the media again (guests have none). */
    fun refreshMediaState(mediaId: Long) {
        if (!userRepository.isLoggedIn()) return
        viewModelScope.launch { getIsFavorite(mediaId) }
    }

    fun setDownloadEnabled(enabled: Boolean) {
        infoState.update { it.copy(isDownloadButtonEnable = enabled) }
    }

    fun onTabSelected(index: Int) {
        selectedTabIndex = index
    }

    /** Choosing a season lists its episodes. */
    fun selectSeason(season: SeasonUiModel, episodes: DetailEpisodesKidsViewModel) {
        episodes.selectSeason(season)
    }

    /** Adds the media to my list, or takes it out when it is there; the page shows the answer. */
    fun onFavoriteClicked() {
        // Read before launching, so the toggle acts on the state the user saw; null counts as not
        // in the list, so it adds.
        val inList = infoState.value.isMediaExistsInMyList == true
        viewModelScope.launch {
            val result = if (inList) userRepository.removeFavoriteMedia(mediaId) else userRepository.addFavoriteMedia(mediaId)
            // On an Error, neither infoState nor favoriteResult changes.
            if (result is APIResult.Error) {
                handleApiError(result)
                return@launch
            }
            infoState.update { it.copy(isMediaExistsInMyList = !inList) }
            favoriteEvents.emit(!inList)
        }
    }

    /** A like replaces a dislike; liking a liked media takes the like back. */
    fun onLikeClicked() {
        val liked = infoState.value.isLiked
        viewModelScope.launch {
            // Example: with isLiked false and isDisliked true, a successful add leaves isLiked
            // true and isDisliked false; an Error leaves both as they were.
            when (val result = if (liked) userRepository.removeUserLikeItem(mediaId) else userRepository.addUserLikeItem(mediaId)) {
                is APIResult.Success -> infoState.update { it.copy(isLiked = !liked, isDisliked = false) }
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    /** A dislike replaces a like; disliking a disliked media takes the dislike back. */
    fun onDislikeClicked() {
        val disliked = infoState.value.isDisliked
        viewModelScope.launch {
            // Mirrors onLikeClicked, with isLiked cleared on success.
            when (val result = if (disliked) userRepository.removeUserDisLikeItem(mediaId) else userRepository.addUserDisLikeItem(mediaId)) {
                is APIResult.Success -> infoState.update { it.copy(isDisliked = !disliked, isLiked = false) }
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    /** The share text of the page goes to whoever shares it. */
    fun onShareClicked() {
        // A null message ends here without emitting.
        val text = getTypeMessage() ?: return
        viewModelScope.launch { shareEvents.emit(text) }
    }

    /**
     * No replay or buffer, so a share emitted while nobody collects is lost.
     */
    private val shareEvents = MutableSharedFlow<Any>()
    val shareFlow = shareEvents.asSharedFlow()

    /**
     * An episode's play answer: a playable episode opens the player, a login state the login
     * page, Subscription the purchase page. The VPN, region and policy answers the page shows in its
     * own dialogs before it calls this (MediaDetailKidFragment.EpisodePlayStateEffect).
     */
    fun onEpisodePlayState(
        playState: Pair<Long, PlayButtonState>,
        context: Context,
        fragmentManager: FragmentManager,
        dialogType: DialogType,
    ) {
        // id is the episode's and is used only to open the player; the login and purchase routes
        // take the page's mediaId.
        val (id, state) = playState
        when (state) {
            PlayButtonState.Play, PlayButtonState.Episode, PlayButtonState.SydaLor ->
                (context as? FragmentActivity)?.let { KoinJavaComponent.get<ActivityNavigator2>(ActivityNavigator2::class.java).openEpisode(it, id) }
            PlayButtonState.Login, PlayButtonState.EpisodeLogin, PlayButtonState.SeriesLogin ->
                KoinJavaComponent.get<AuthNavigator>(AuthNavigator::class.java)
                    .navigate(context, AuthNavigator.Params(startingPage = StartingPage.Episodes, startingPageId = mediaId))
            PlayButtonState.Subscription -> KoinJavaComponent.get<PurchaseNavigator>(PurchaseNavigator::class.java).showPurchase(context, mediaId)
            else -> Unit
        }
    }

    /**
     * One spare buffer slot lets an emit return without waiting on a slow collector; with no
     * collector the value is dropped.
     */
    private val showDialogEvents = MutableSharedFlow<DialogKeyConstants>(extraBufferCapacity = 1)
    val showDialogEvent = showDialogEvents.asSharedFlow()
    private val dismissDialogEvents = MutableSharedFlow<DialogKeyConstants>(extraBufferCapacity = 1)
    val dismissDialogEvent = dismissDialogEvents.asSharedFlow()

    /** Opens the create-playlist dialog over the add-to-playlist one. */
    fun showCreatePlaylistDialog() {
        viewModelScope.launch {
            // Dismiss is emitted before show, one after the other in the same coroutine.
            dismissDialogEvents.emit(DialogKeyConstants.AddToPlaylist)
            showDialogEvents.emit(DialogKeyConstants.CreateNewPlaylist)
        }
    }

    fun getPlayInfo(): PlayInfoDataModel? {
        return playInfoState.value
    }

    fun updatePlayerState(isPlaying: Boolean) {
        var current: ActionButtonUiState
        // Retries until infoState is unchanged between read and write, so only isPlaying changes
        // and a concurrent update is kept.
        do {
            current = infoState.value
        } while (!infoState.compareAndSet(
                current, current.copy(
                    isPlaying = isPlaying
                )
            )
        )
    }

    fun updateActionState() {
        val loggedIn = userRepository.isLoggedIn()

        val model = getPlayInfo()
        // No play info gives false; play info with a null profilePolicyPlayable counts as
        // playable.
        val policyPlayable = if (model != null) model.profilePolicyPlayable != false else false
        val restrictedByWatchLimits = getPlayInfo().restrictedByWatchLimits()
        val value = selectedDataFlow.value
        // Without a loaded media, the page is never treated as upcoming.
        val nameIsUpcoming = if (value != null) isUpcoming(value) else false
        var current: ActionButtonUiState
        var mediaType: MediaDetailType
        // Example: a logged-in movie with playable info that is not upcoming shows like, dislike,
        // play and share. The loop replaces only these five fields and retries if infoState moved
        // in the meantime.
        do {
            current = infoState.value
            // Like and dislike share one rule: logged in, playable or restrictedByWatchLimits, and
            // not upcoming.
            val thumb = loggedIn && (policyPlayable || restrictedByWatchLimits) && !nameIsUpcoming
            val isThumbDisabled = loggedIn && (policyPlayable || restrictedByWatchLimits) && !nameIsUpcoming
            val showPlayButton =
                (if (this.mediaType.name == "Episode") false else loggedIn) && (policyPlayable || restrictedByWatchLimits)
            val isVisible = (policyPlayable || restrictedByWatchLimits).let { it }
            mediaType = this.mediaType
            // Download needs tracking enabled in config, downloadable play info, the play rule, an
            // Episode or Movie, and a loaded media with publishInFuture and unknownDatePublish
            // both false; a null media hides it.
            val showDownloadButton =
                if (configRepository.isTrackingEnabled()) (getPlayInfo()?.downloadable == true) && isVisible && (mediaType == MediaDetailType.Episode || mediaType == MediaDetailType.Movie) && selectedDataFlow.value?.publishInFuture == false && selectedDataFlow.value?.unknownDatePublish == false else false
        } while (!infoState.compareAndSet(
                current, current.copy(
                    isLikeVisible = thumb,
                    isDislikeVisible = isThumbDisabled,
                    isPlayVisible = showPlayButton,
                    isDownloadVisible = showDownloadButton,
                    isShareVisible = isVisible
                )
            )
        )
    }
}
