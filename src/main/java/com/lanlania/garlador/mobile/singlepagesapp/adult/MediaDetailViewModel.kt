package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.download.state.DetailTab
import app.download.state.MediaDetailUiModel
import com.garlador.model.media.local.DownloadStatusType
import app.episode.model.toEpisodeUiModel
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common_app.compose.component.topbar.CoverTopBarState
import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailBaseViewModel.Companion.isUpcoming
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.collections.immutable.toImmutableList
import app.download.state.DownloadState
import app.episode.model.EpisodeUiModel
import app.episodes.EpisodesTabUiModel
import app.episodes.SeasonUiModel
import app.episodes.SortOrder
import livedata.LiveValue
import zb.StringResources
import zb.UiTextJoiner
import countdown.TimerHolder
import com.garlador.model.APIResult
import com.garlador.model.TimeZonesInfoModel
import com.garlador.model.enums.MediaDetailType
import com.garlador.model.media.LocalDownloadInfo
import com.garlador.model.media.NextEpisode
import com.garlador.model.media.PlayInfoDataModel
import com.garlador.model.media.SingleDataModel
import com.garlador.model.media.enums.isEndOfSale
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.constant.EpisodeLikeState
import com.lanlania.garlador.common.constant.PlayInfoType
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.lanlania.garlador.utils.time.DateTimeUtils
import java.text.SimpleDateFormat
import java.util.Locale

class MediaDetailViewModel(
    mediaRepository: MediaRepository,
    userRepository: UserLocalDataSource,
    configRepository: ConfigStore
) : MediaDetailBaseViewModel(mediaRepository, userRepository, configRepository) {
    internal val sharedEvents = MutableSharedFlow<Any?>()
    val events = sharedEvents.asSharedFlow()
    val playInfo = LiveValue<PlayInfoDataModel?>()
    val resetSignal = LiveValue<Void?>()
    var nextEpisode: NextEpisode? = null
    var localDownloadInfo: LocalDownloadInfo = LocalDownloadInfo()
    val countDownHolder by lazy { TimerHolder() }


    val purchasableMovieHolder by lazy {
        PurchasableMovieStateHolder(viewModelScope)
    }

    private val _uiState = MutableStateFlow(EpisodesTabUiModel(canShowSeasonInfo = true))

    /** The page's own download flags (setFlagIfEnabled), which every season's flag is ANDed with. */
    private var pageDownloadable = true
    val uiState: StateFlow<EpisodesTabUiModel> = _uiState.asStateFlow()

    private val singleData = MutableStateFlow<SingleDataModel?>(null)
    val singleDataFlow = singleData.asStateFlow()

    internal val sharedSignals = MutableSharedFlow<Any?>()
    val signals = sharedSignals.asSharedFlow()

    private var selectedIndex = -1

    private val episodesDownloadRequests = MutableSharedFlow<List<Long>>(extraBufferCapacity = 1)
    val episodesDownloadInfoRequest = episodesDownloadRequests.asSharedFlow()

    init {
        // Guests get no play, download, like, dislike or episode-list visibility. For an Episode
        // page the episode list stays hidden even when logged in.
        if (userRepository.isLoggedIn()) {
            infoState.update {
                it.copy(
                    isPlayVisible = true,
                    isDownloadVisible = true,
                    isLikeVisible = true,
                    isDislikeVisible = true,
                    isEpisodeListVisible = mediaType != MediaDetailType.Episode
                )
            }
        }
        isLoadingState.update { false }
    }

    /**
     * Sets the page's media (the navigation arguments) and loads it, now or once the network is
     * back.
     */
    fun loadMediaDetail(type: MediaDetailType, mediaId: Long, scrollToEpisode: Boolean) {
        setMediaType(type, mediaId, seriesId = -1L)
        runOrQueue("loadMainData") {
            getMediaSingleData()
            refreshMediaState(mediaId)
        }
        if (scrollToEpisode && type != MediaDetailType.Movie) scrollToEpisodeTabPosition()
    }

    private val selectedTabState = MutableStateFlow(0)
    val selectedTabFlow = selectedTabState.asStateFlow()

    fun onTabSelected(index: Int) {
        selectedTabIndex = index
        selectedTabState.value = index
    }

    /**
     * The media the play button opens: a series plays the next episode its play info names, any
     * other page its own media.
     */
    fun playbackMediaId(): Long =
        nextEpisode?.episodeId?.takeIf { mediaType == MediaDetailType.Series } ?: getPlaybackId()

    /**
     * Where playback resumes, as the play info gives it (0 when it gives none).
     */
    fun playbackPosition(): Long =
        (if (mediaType == MediaDetailType.Series) nextEpisode?.position else playInfo.value?.position) ?: 0L

    /**
     * A like replaces a dislike; liking a liked media takes the like back.
     */
    fun onLikeClicked() {
        val liked = infoState.value.isLiked
        viewModelScope.launch {
            val result = if (liked) userRepository.removeUserLikeItem(mediaId) else userRepository.addUserLikeItem(mediaId)
            when (result) {
                is APIResult.Success -> infoState.update { it.copy(isLiked = !liked, isDisliked = false) }
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    /**
     * A dislike replaces a like; disliking a disliked media takes the dislike back.
     */
    fun onDislikeClicked() {
        val disliked = infoState.value.isDisliked
        viewModelScope.launch {
            val result = if (disliked) userRepository.removeUserDisLikeItem(mediaId) else userRepository.addUserDisLikeItem(mediaId)
            when (result) {
                is APIResult.Success -> infoState.update { it.copy(isDisliked = !disliked, isLiked = false) }
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    /**
     * Reads the like, dislike and my-list state of the media again (guests have none).
     */
    fun refreshMediaState(mediaId: Long) {
        if (!userRepository.isLoggedIn()) return
        viewModelScope.launch { getIsFavorite(mediaId) }
    }

    override fun onCleared() {
        super.onCleared()
        // The timer is cancelled and dropped so it cannot outlive the view model.
        val holder = countDownHolder
        holder.timer?.cancel()
        holder.timer = null
    }

    fun setAutoPlayEnabled(value: Boolean) {
            infoState.update {
                it.copy(isToggleAutoPlay = value)
            }
    }

    fun isPurchasableMovie() : Boolean {
        return selectedDataFlow.value?.type == "PurchasableMovie"
    }

    fun canDownload(mediaPlayInfo: PlayInfoDataModel?): Boolean {
        val hasPermission = configRepository.isTrackingEnabled()
        // Only an explicit false blocks download. A null play info or a null downloadable flag
        // counts as downloadable.
        val isMovieDownloadable = mediaPlayInfo?.downloadable != false
        // Series pages never allow download here. Every other media type passes this check.
        val isMediaSeason = mediaType != MediaDetailType.Series
        return hasPermission && isMovieDownloadable && isMediaSeason
    }

    fun getPurchasableMovieStateHolder(): PurchasableMovieStateHolder {
        return purchasableMovieHolder
    }

    /**
     * Holds the purchasable movie's retry lock for three seconds, then lifts it and shows the
     * state again.
     */
    internal suspend fun retry(holder: PurchasableMovieStateHolder) {
        delay(3_000L)
        holder.clearRetryLock()
        holder.emitUiState()
    }

    fun requestPlayInfo(mediaId: Long, type: PlayInfoType): Job {
        return viewModelScope.launch {
            getPlayInfo(mediaId, type)
        }
    }

    fun getMediaSingleData() {
        viewModelScope.launch {
            val response = when (mediaType) {
                MediaDetailType.Series -> mediaRepository.fetchSingleSeries(mediaId)
                MediaDetailType.Episode -> mediaRepository.fetchSingleEpisode(mediaId)
                else -> mediaRepository.fetchSingleMovie(mediaId)
            }

            // A Success with null data also lands here. Only APIResult.Error goes to
            // handleApiError, and every other case fires resetSignal.
            val data = (response as? APIResult.Success)?.data
            if (data == null) {
                if (response is APIResult.Error) {
                    handleApiError(response)
                } else {
                    resetSignal.setValue(null)
                }
            } else {
                selectedDataState.emit(data)
                // -1 marks data without a series id.
                seriesId = data.seriesId ?: -1L
                // initUiState runs in its own coroutine, so the steps below do not wait for it.
                viewModelScope.launch {
                    initUiState(data)
                }

                if (isUpcoming(data)) {
                    infoState.update { it.copy(isPlayVisible = false, isDownloadVisible = false) }
                }


                // For a purchasable movie published in the future, the upcoming message is
                // cleared. The publish date reaches the purchasable holder as statusMessage
                // instead.
                if (data.publishInFuture == true && isPurchasableMovie()) {
                    detailState.update { state ->
                        state.copy(
                            publishTime = null
                        )
                    }
                }else {
                    detailState.update { state ->
                        val stringRes = with(data) {
                            val timeZones = configRepository.getTimeZones()
                            when {
                                publishInFuture == true -> UiTextJoiner.fromText(
                                    publishDate?.let { formatPublishTime(it, "زمان انتشار:", timeZones) } ?: ""
                                )
                                unknownDatePublish == true -> StringResources.Resource(R.string.mobile_name_upcoming_appearance)
                                else -> null
                            }
                        }
                        state.copy(publishTime = stringRes)
                    }
                }

                val id = data.id
                if (isPurchasableMovie()) {
                    // mediaType becomes PurchasableMovie and mediaId becomes data.id before the
                    // Episode check and requestMoviePlayInfo below, so both see the new values.
                    setMediaType(MediaDetailType.PurchasableMovie, mediaId = id, seriesId = -1L)
                    // This cast cannot fail, because data is non-null only for a Success.
                    val success = response as APIResult.Success
                    val values = (success.data as? SingleDataModel)
                    values?.let {
                        // A missing x-universal-time header leaves lastMessage as an empty string.
                        val time = success.headers?.get("x-universal-time") ?: ""
                        val holder = getPurchasableMovieStateHolder()
                        // Every holder flag is reset before refreshState, so values from an
                        // earlier load do not carry over.
                        holder.isSubmitting = false
                        holder.isPurchaseAllowed = false
                        holder.isBlocked = false
                        holder.retryLocked = false
                        holder.remainingMillis = 0L
                        holder.status = it.purchasableMovieStatus
                        holder.isInitialized = it.publishInFuture ?: false
                        // isIdle is true only when unknownDatePublish is explicitly false. A null
                        // value counts as unknown.
                        holder.isIdle = !(it.unknownDatePublish ?: true)

                        holder.statusMessage = it.publishDate ?: ""
                        holder.lastMessage = time
                        holder.emitUiState()
                    }
                }
                if(isPurchasableMovie()) {
                    data.purchasableMovieStatus?.let {
                        if (it.isEndOfSale()) {
                            infoState.update {
                                it.copy(
                                    isPlayVisible = false,
                                    isDownloadVisible = false,
                                    isEpisodeListVisible = false,
                                    isGetVisible = false,
                                    isTrailerVisible = false
                                )
                            }
                        }
                    }
                }

                updateActions(data,false)

                // start episodes load depend on what is needed in ui state
                _uiState.update {
                    it.copy(
                        seasonPublishTime = data.episodeReleaseTime ?: ""
                    )
                }
                if (mediaType == MediaDetailType.Episode) {
                    getEpisodesInitialData()
                }
                requestMoviePlayInfo(mediaId)

                logMediaView(data)
            }

            // This is emitted on every path, success or failure, once the response has been
            // handled.
            isLoadingState.emit(true)
        }
    }

    fun getEpisodesInitialData() {

        // Seasons are fetched only once per view model. When the list is already filled, the call
        // returns before launching, so a second call neither refetches nor resets the selected
        // season.
        if (_uiState.value.seasons.isNotEmpty()) return

        viewModelScope.launch {
            val id = if (mediaType == MediaDetailType.Episode) {
                // An episode page loads the seasons of its parent series. It falls back to mediaId
                // when the selected data is missing or has no seriesId.
                selectedDataFlow.value?.seriesId ?: mediaId
            } else {
                mediaId
            }
            // fatching first data to load seasons
            val response = when (mediaType) {
                MediaDetailType.Episode -> mediaRepository.fetchSingleSeries(id)
                else -> mediaRepository.fetchSingleSeries(id)
            }
            when (response) {
                is APIResult.Success -> {
                    // A success with null data or null seasons ends silently and leaves the UI
                    // state unchanged.
                    val data = response.data ?: return@launch
                    val seasons = data.seasons ?: return@launch
                    val seasonsList = seasons.map {
                        SeasonUiModel(it.seasonID, it.seasonName, it.seasonOrderID)
                    }.toImmutableList()
                    _uiState.update {
                        it.copy(
                            seasons = seasonsList
                        )
                    }

                    val currentSeasonId = _uiState.value.selectedSeason.id

                    // Strategy: Try to find the specific season -> Fallback to the episode's own season -> Fallback to First
                    val newSelectedSeason = seasonsList.firstOrNull { it.id == currentSeasonId }
                        ?: seasonsList.firstOrNull { it.id == selectedDataFlow.value?.seasonId }
                        ?: seasonsList.firstOrNull()
                        ?: SeasonUiModel(0L, "", "")

                    selectSeason(newSelectedSeason)

                    val newCount = seasonsList.size
                    // This stores the number of seasons, not episodes.
                    detailState.update {
                        it.copy(seasonCount = newCount)
                    }
                }

                is APIResult.Error -> {
                    handleApiError(response)
                }

                else -> Unit

            }
        }
    }

    fun setSortOrderType(sortType: SortOrder) {
        // Choosing the order already in use does nothing and does not hide the episodes.
        if (_uiState.value.sortOrder == sortType) return
        viewModelScope.launch {
            _uiState.update { it.copy(sortOrder = sortType, hideEpisodes = true) }
            // The episodes stay hidden for 100 ms after the new sort order is set, then show
            // again.
            delay(100)
            _uiState.update { it.copy(hideEpisodes = false) }
        }
    }

    /**
     * Asks the download store for the local download info of the episodes now listed.
     */
    suspend fun syncEpisodesWithDownloads() {
        episodesDownloadRequests.emit(_uiState.value.seasonEpisodes.map { it.id })
    }

    fun setStatusOverlay(dataSize: Int, completed: Boolean) {
        val stateOverlay =
            if (completed) DownloadState.Completed else DownloadState.Downloading(dataSize)
        infoState.update { it.copy(downloadButtonState = stateOverlay) }
    }

    fun getEpisodeAt(index: Int): EpisodeUiModel? {
        return _uiState.value.seasonEpisodes.getOrNull(index)
    }

    fun replaceEpisodeAt(item: EpisodeUiModel, index: Int) {
        // Out-of-range indexes, including -1 from indexOfEpisode when the id is absent, are
        // ignored.
        if (index in 0 until _uiState.value.seasonEpisodes.size) {
            // This mutates the snapshot list from setEpisodes in place. The StateFlow keeps the
            // same value and does not emit.
            _uiState.value.seasonEpisodes[index] = item
        }
    }

    fun setEpisodes(items: List<EpisodeUiModel>) {
        _uiState.update {
            it.copy(seasonEpisodes = items.toMutableStateList())
        }
    }

    fun indexOfEpisode(episodeId: Long): Int {
        return _uiState.value.seasonEpisodes.indexOfFirst { it.id == episodeId }
    }

    fun updateEpisodeLikeState(episodeId: Long, likeState: EpisodeLikeState) {
        val index = indexOfEpisode(episodeId)
        val currentItem = getEpisodeAt(index)
        currentItem?.let {
            val updatedInfo = it.episodeInfoDataModel.withLikeState(likeState)
            replaceEpisodeAt(
                item = it.copy(episodeInfoDataModel = updatedInfo),
                index = index
            )
        }
    }

    /** An episode's like (a second tap takes it back): shown at once, then kept by the backend; a failure puts the old state back. */
    fun onLikeEpisode(episode: EpisodeUiModel) {
        val likeState = if (episode.isLike()) EpisodeLikeState.None else EpisodeLikeState.Like
        updateEpisodeLikeState(episode.id, likeState)
        viewModelScope.launch {
            val result = if (episode.isLike()) userRepository.removeUserLikeItem(episode.id) else userRepository.addUserLikeItem(episode.id)
            if (result is APIResult.Error) updateEpisodeLikeState(episode.id, episode.episodeInfoDataModel.likeState)
        }
    }

    /** An episode's dislike, as onLikeEpisode. */
    fun onDislikeEpisode(episode: EpisodeUiModel) {
        val likeState = if (episode.isDislike()) EpisodeLikeState.None else EpisodeLikeState.Dislike
        updateEpisodeLikeState(episode.id, likeState)
        viewModelScope.launch {
            val result = if (episode.isDislike()) userRepository.removeUserDisLikeItem(episode.id) else userRepository.addUserDisLikeItem(episode.id)
            if (result is APIResult.Error) updateEpisodeLikeState(episode.id, episode.episodeInfoDataModel.likeState)
        }
    }

    fun clearSelectedEpisode() {
        // -1 means no episode is selected. It is restored once the selected episode is marked
        // ready to play again.
        if (selectedIndex == -1) return

        getEpisodeAt(selectedIndex)?.let { episode ->
            replaceEpisodeAt(
                item = episode.copy(
                    readyToPlay = true
                ), index = selectedIndex
            )
        }
        selectedIndex = -1
    }

    fun selectSeason(season: SeasonUiModel) {
        val currentSeason = _uiState.value.selectedSeason
        // Guard: Logic ensures API isn't called if we are already on this season
        if (season == currentSeason) {
            return
        }
        _uiState.update { it.copy(selectedSeason = season) }

        // The placeholder season is stored as selected but never triggers an episode request.
        if (season != SeasonUiModel(0L, "", "")) {
            viewModelScope.launch {
                getSeasonEpisodes(season)
            }
        }
    }

    companion object {
        fun MediaDetailViewModel.loadFavoriteStatus() {
            val currentData = mediaId
            // mediaId is read before the login check, and guests never trigger a favorite request.
            if (!userRepository.isLoggedIn()) return
            viewModelScope.launch {
                getIsFavorite(currentData)
            }
        }

        fun MediaDetailViewModel.requestMoviePlayInfo(mediaId: Long) {
            requestPlayInfo(mediaId, PlayInfoType.MoviePlayInfo)
        }

        fun MediaDetailViewModel.setFlagIfEnabled(
            value: Boolean
        ) {
            // This can only clear canDownloadEpisodes. Passing true keeps the current value and
            // never turns it on.
            pageDownloadable = pageDownloadable && value
            _uiState.update { it.copy(canDownloadEpisodes = value && it.canDownloadEpisodes) }
        }

        /** A season's own flag replaces the last season's, so a later season can turn downloads on again. */
        fun MediaDetailViewModel.setSeasonDownloadable(value: Boolean) {
            _uiState.update { it.copy(canDownloadEpisodes = value && pageDownloadable) }
        }
    }

    fun setMediaType(mediaDetailType: MediaDetailType, mediaId: Long, seriesId: Long) {
        this.mediaId = mediaId
        this.mediaType = mediaDetailType
        this.seriesId = seriesId
        // Only Series hides the Get action. Other types leave isGetVisible as it was.
        if (mediaDetailType == MediaDetailType.Series) {
            infoState.update {
                it.copy(
                    isGetVisible = false
                )
            }
        }
    }

    // ---- What the detail page (MediaDetailFragment) reads and calls ----

    /** The account behind the page: guests see the login prompts instead of playing. */
    val userSession: UserLocalDataSource
        get() = userRepository

    val detailTabDelegate by lazy { DetailTabDelegate(viewModelScope, selectedDataFlow) }
    private val headerDelegate by lazy { MediaDetailHeaderDelegate(viewModelScope, topBarStateFlow, selectedDataFlow) }
    val trailerController = TrailerController()

    fun headerDelegate(): MediaDetailHeaderDelegate = headerDelegate

    /** Where the tab row moves when the page is asked to show the episodes (the episodes tab's place). */
    val scrollToTab = episodeTabFlow.map { actionsStateFlow.value.indexOf(DetailTab.EpisodesTab).coerceAtLeast(0) }

    /** What an episode's play button turned out to do (episode id, state), as the episode's play info decides. */
    val episodePlayState = events.filterIsInstance<Pair<*, *>>().mapNotNull { (id, state) -> if (id is Long && state is PlayButtonState) id to state else null }

    private val favoriteEvents = MutableSharedFlow<Boolean>()
    /** true when the media went into my list, false when it left it. */
    val favoriteResult = favoriteEvents.asSharedFlow()

    /** Fires when the profile's policy does not allow this media to play. */
    val profilePolicyEvent = LiveValue<Unit>()

    private val showDialogEvents = MutableSharedFlow<DialogKeyConstants>(extraBufferCapacity = 1)
    val showDialogEvent = showDialogEvents.asSharedFlow()
    private val dismissDialogEvents = MutableSharedFlow<DialogKeyConstants>(extraBufferCapacity = 1)
    val dismissDialogEvent = dismissDialogEvents.asSharedFlow()

    /** This media's download on the device, as the download store last gave it. */
    val downloadInfo = LiveValue<LocalDownloadInfo>()

    /** The episode whose add-to-playlist button was pressed last (-1: the page's own media). */
    var playlistEpisodeId: Long = -1L
        private set

    override fun playlistMediaId(): Long = playlistEpisodeId.takeIf { it > 0 } ?: getPlaybackId()

    /** Drops the media a previous page left in this (shared) view model. */
    fun resetState() {
        selectedDataState.value = null
        detailState.value = MediaDetailUiModel()
        topBarState.value = CoverTopBarState()
        _uiState.value = EpisodesTabUiModel(canShowSeasonInfo = true)
        isLoadingState.value = false
        nextEpisode = null
        localDownloadInfo = LocalDownloadInfo()
        selectedIndex = -1
        playlistEpisodeId = -1L
        trailerController.stop()
    }

    /** Comments are open on published media; media still to come take none. */
    fun isCommentable(model: SingleDataModel): Boolean = !isUpcoming(model)

    fun setDownloadEnabled(enabled: Boolean) {
        infoState.update { it.copy(isDownloadButtonEnable = enabled) }
    }

    /** The download button shows this media's download as it stands on the device. */
    fun refreshDownloadState() {
        val info = downloadInfo.value ?: localDownloadInfo
        localDownloadInfo = info
        val state = when (info.status) {
            DownloadStatusType.Completed -> DownloadState.Completed
            DownloadStatusType.InProgress -> DownloadState.Downloading(info.percentDownloaded)
            else -> DownloadState.Idle
        }
        infoState.update { it.copy(downloadButtonState = state) }
    }

    /** A download is followed while it waits or runs. */
    fun shouldObserveDownload(info: LocalDownloadInfo?): Boolean =
        info?.status == DownloadStatusType.Idle || info?.status == DownloadStatusType.InProgress

    /** Adds the media to my list, or takes it out when it is there; the page shows the answer. */
    fun onFavoriteClicked() {
        val inList = infoState.value.isMediaExistsInMyList == true
        viewModelScope.launch {
            val result = if (inList) userRepository.removeFavoriteMedia(mediaId) else userRepository.addFavoriteMedia(mediaId)
            if (result is APIResult.Error) {
                handleApiError(result)
                return@launch
            }
            infoState.update { it.copy(isMediaExistsInMyList = !inList) }
            favoriteEvents.emit(!inList)
        }
    }

    /** The play button: the play info decides (play, log in, subscribe, or the profile's policy). */
    fun onPlayClicked() {
        if (detailState.value.playButtonModel.mediaAction == MediaAction.ProfilePolicyNotPlayable) {
            profilePolicyEvent.setValue(Unit)
            return
        }
        viewModelScope.launch { sharedEvents.emit(MediaAction.Play) }
    }

    /** Sends the page's share text to whoever shares it. */
    fun onShareClicked() {
        val text = getTypeMessage() ?: return
        viewModelScope.launch { sharedEvents.emit(text) }
    }

    fun onHeaderVisibilityChanged(isVisible: Boolean?) {
        if (isVisible == false) trailerController.pause() else trailerController.resume()
    }

    /** Reads the play info again (after a login or a purchase the button may change). */
    fun refreshPlayState() {
        if (mediaType == MediaDetailType.Series) {
            requestPlayInfo(mediaId, PlayInfoType.SeasonPlayInfo)
        } else {
            requestPlayInfo(getPlaybackId(), PlayInfoType.MoviePlayInfo)
        }
    }

    /** An episode's row opens or closes its details. */
    fun onEpisodeClicked(episodeId: Long) {
        val index = indexOfEpisode(episodeId)
        getEpisodeAt(index)?.let { replaceEpisodeAt(it.copy(expanded = !it.expanded), index) }
    }

    /** An episode's play button asks for the episode's play info; episodePlayState tells the answer. */
    fun onEpisodePlayClicked(episodeId: Long) {
        val index = indexOfEpisode(episodeId)
        getEpisodeAt(index)?.let {
            selectedIndex = index
            replaceEpisodeAt(it.copy(readyToPlay = false), index)
        }
        requestPlayInfo(episodeId, PlayInfoType.EpisodePlayInfo)
    }

    private val downloadRequests = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    /** The media (or episode) whose download button was pressed, for the page's download check. */
    val downloadRequest = downloadRequests.asSharedFlow()

    /** An episode's download button asks for the download check of that episode. */
    fun onEpisodeDownloadClicked(episodeId: Long) {
        setDownloadEnabled(false)
        downloadRequests.tryEmit(episodeId)
    }

    /**
     * The page's download button: a series with a next episode downloads that episode (0 when it
     * has no id), any other media itself.
     */
    fun onDownloadClicked() {
        setDownloadEnabled(false)
        val next = nextEpisode
        downloadRequests.tryEmit(if (mediaType === MediaDetailType.Series && next != null) next.episodeId ?: 0L else mediaId)
    }

    /** The next episodes of the selected season, after those listed. */
    fun loadMoreEpisodes() {
        val season = _uiState.value.selectedSeason
        if (season.id == 0L) return
        viewModelScope.launch {
            val listed = _uiState.value.seasonEpisodes
            val page = listed.size / EPISODES_PAGE_SIZE + 1
            val result = mediaRepository.fetchSeasonEpisodes(season.id, page, EPISODES_PAGE_SIZE)
            if (result is APIResult.Success) {
                val known = listed.map { it.id }.toSet()
                val more = result.data.orEmpty().map { it.toEpisodeUiModel(true) }.filter { it.id !in known }
                if (more.isNotEmpty()) setEpisodes(listed + more)
            } else if (result is APIResult.Error) {
                checkResponseError(result)
            }
        }
    }

    /** The add-to-playlist dialog works on this episode. */
    fun selectEpisodeForPlaylist(episodeId: Long) {
        playlistEpisodeId = episodeId
        viewModelScope.launch { showDialogEvents.emit(DialogKeyConstants.AddToPlaylist) }
    }

    /** The episodes listed take the device's download info the download store read for them. */
    fun updateEpisodesDownloadInfo(infos: Map<Long, LocalDownloadInfo>) {
        setEpisodes(_uiState.value.seasonEpisodes.map { episode ->
            val info = infos[episode.id] ?: return@map episode
            episode.copy(localDownloadInfo = episode.localDownloadInfo.copy(status = info.status, percentDownloaded = info.percentDownloaded))
        })
    }

    fun refreshEpisodesDownloadInfo() {
        viewModelScope.launch { syncEpisodesWithDownloads() }
    }

    /** The create-playlist dialog starts with an empty name. */
    fun clearPlaylistName() {
        updateInputText("")
    }

    /** Opens the create-playlist dialog over the add-to-playlist one. */
    fun showCreatePlaylistDialog() {
        viewModelScope.launch { showDialogEvents.emit(DialogKeyConstants.CreateNewPlaylist) }
    }

    /** Closes the playlist dialog [key]. */
    fun dismissDialog(key: DialogKeyConstants) {
        viewModelScope.launch { dismissDialogEvents.emit(key) }
    }
}

private const val EPISODES_PAGE_SIZE = 100

/** The episodes whose downloads the page follows: the listed episodes of the selected season. */
val EpisodesTabUiModel.downloadingEpisodes: SnapshotStateList<EpisodeUiModel>
    get() = seasonEpisodes

/**
 * The publish date in the device's configured zone after [label], as "label yyyy/MM/dd HH:mm".
 */
private fun formatPublishTime(publishDate: String, label: String, timeZones: List<TimeZonesInfoModel>?): String {
    val calendar = DateTimeUtils.parseWithTimeZone(publishDate, timeZones)
    val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).apply { timeZone = calendar.timeZone }
    return "$label ${format.format(calendar.time)}"
}
