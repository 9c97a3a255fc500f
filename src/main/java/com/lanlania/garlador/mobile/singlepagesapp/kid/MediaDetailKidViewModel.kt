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
import com.lanlania.garlador.utils.extension.percentOf

/**
 * Kid media detail state: play info, local download lookup, and which action buttons are shown.
 */
class MediaDetailKidViewModel(
    private val mediaLocalRepository: DownloadDataSource,
    sharedPreferenceManager: GarladorPreferences,
    configRepository: ConfigStore,
    mediaRepository: MediaRepository,
    userRepository: UserLocalDataSource
) : MediaDetailBaseViewModel(mediaRepository, userRepository, configRepository) {

    val reloadEvent: LiveValue<Unit> = LiveValue()

    init {
        // Default download info; the instance is not kept.
        LocalDownloadInfo()
    }

    private val playInfoState: MutableStateFlow<PlayInfoDataModel?> = MutableStateFlow(null)
    val playInfoFlow: StateFlow<PlayInfoDataModel?> = playInfoState.asStateFlow()

    /**
     * Keep this below playInfoState. Initializers run in source order, and updateActionState reads
     * that flow.
     */
    init {
        updateActionState()
        runOrQueue("loadMainData") { getMediaSingleData() }
    }

    suspend fun getLocalDownloadById(id: Long): LocalDownloadInfo? {
        val data = mediaLocalRepository.getDownloadById(id)
        // Returns null when no download is stored for the id.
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
        val result = when (mediaType) {
            MediaDetailType.Series -> mediaRepository.fetchSingleSeries(id)
            MediaDetailType.Episode -> mediaRepository.fetchSingleEpisode(id)
            else -> mediaRepository.fetchSingleMovie(id)
        }
        val data = (result as? APIResult.Success)?.data
        if (data == null) {
            if (result is APIResult.Error) handleApiError(result)
            reloadEvent.setValue(Unit)
            return@launch
        }
        seriesId = data.seriesId ?: -1L
        selectedDataState.value = data
        logMediaView(data)
        when (val playInfo = mediaRepository.fetchMediaCollections(mediaId, true)) {
            is APIResult.Success -> playInfoState.value = playInfo.data
            is APIResult.Error -> handleApiError(playInfo)
        }
        updateActionState()
    }

    fun getPlayInfo(): PlayInfoDataModel? {
        return playInfoState.value
    }

    fun updatePlayerState(isPlaying: Boolean) {
        var current: ActionButtonUiState
        // compareAndSet fails if infoState changed after it was read. The copy is then rebuilt
        // from the fresh value, so a concurrent update is never overwritten.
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
        // Without play info the media is not playable. With play info, a null
        // profilePolicyPlayable counts as playable.
        val policyPlayable = if (model != null) model.profilePolicyPlayable != false else false
        val restrictedByWatchLimits = getPlayInfo().restrictedByWatchLimits()
        val value = selectedDataFlow.value
        val nameIsUpcoming = if (value != null) isUpcoming(value) else false
        var current: ActionButtonUiState
        var mediaType: MediaDetailType
        // Only infoState, the media type and the config are re-read on a retry. Login and the play
        // flags keep the values read above.
        do {
            current = infoState.value
            val thumb = loggedIn && (policyPlayable || restrictedByWatchLimits) && !nameIsUpcoming
            val isThumbDisabled = loggedIn && (policyPlayable || restrictedByWatchLimits) && !nameIsUpcoming
            val showPlayButton =
                (if (this.mediaType.name == "Episode") false else loggedIn) && (policyPlayable || restrictedByWatchLimits)
            val isVisible = (policyPlayable || restrictedByWatchLimits).let { it }
            mediaType = this.mediaType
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
