/*
 * Loads a series' seasons and the episodes of the chosen season, and keeps them in one screen
 * state that also carries sort order, like/dislike marks, download availability and local download
 * progress. loadSeasons fetches the season list and hands one season to selectSeason; that fetches
 * its first episodes, then adds the user's per-episode info when logged in and asks for the
 * season's play info. Play info decides whether downloads are offered and, for single episodes, is
 * sent out as a play button state. Like and dislike changes show at once and are then sent to the
 * server through debounced requests, with the old mark put back if the request fails.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import app.episode.model.toEpisodeStateInfo
import app.episode.model.EpisodeUiModel
import app.episode.model.LocalDownloadInfoUiModel
import app.episode.model.toEpisodeUiModel
import app.episodes.EpisodesArgs
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.lanlania.garlador.utils.extension.percentOf
import app.episodes.EpisodesTabUiModel
import app.episodes.SeasonUiModel
import app.episodes.SortOrder
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.garlador.model.APIResult
import com.lanlania.garlador.common.model.PlayButtonState
import com.garlador.model.media.playableOrHasWatchLimits
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.constant.EpisodeLikeState
import com.lanlania.garlador.common.constant.PlayInfoType
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.resolvePlayButtonState
import com.lanlania.garlador.utils.helper.DebounceRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The flows with a private-looking name are the writable ones; the matching ...Flow fields give
 * read-only views of the same streams.
 */
class DetailEpisodesKidsViewModel(
    val mediaRepository: MediaRepository,
    val userRepository: UserLocalDataSource,
    val configRepository: ConfigStore
) : BaseViewModel() {

    /**
     * Carries (episode id, play button state) pairs, one for each EpisodePlayInfo request that
     * succeeds.
     */
    val playInfoEvents = MutableSharedFlow<Pair<Long, PlayButtonState>>()
    val playInfoEventsFlow: SharedFlow<Pair<Long, PlayButtonState>> = playInfoEvents.asSharedFlow()

    /**
     * The series whose seasons loadSeasons fetches; it has to be set to a real id before
     * loadSeasons runs.
     */
    var mediaRequest = EpisodesArgs(seriesId = 0)

    val seasons = MutableStateFlow<List<SeasonUiModel>?>(null)
    val seasonsFlow: StateFlow<List<SeasonUiModel>?> = seasons.asStateFlow()

    val uiState = MutableStateFlow(EpisodesTabUiModel(canShowSeasonInfo = true))
    val uiStateFlow: StateFlow<EpisodesTabUiModel> = uiState.asStateFlow()

    /**
     * Used as the second choice when a reloaded season list no longer holds the selected season;
     * -1 matches no season.
     */
    var lastSeasonId: Long = -1

    /**
     * Emits true each time selectSeason has put in a fresh episode list.
     */
    val syncRequests = MutableSharedFlow<Boolean>()

    val syncRequestsFlow = syncRequests.asSharedFlow()
    /**
     * Position of the last tapped episode in seasonEpisodes, or -1 when none is held.
     */
    var selectedEpisodeIndex: Int = -1
    val likeDebounce: DebounceRequest by lazy {
        DebounceRequest()
    }
    val dislikeDebounce: DebounceRequest by lazy {
        DebounceRequest()
    }

    /**
     * Gives the held episode its download option back (downloadable = true) and then forgets it;
     * it does nothing when no episode is held.
     */
    fun clearSelectedEpisode() {
        if (selectedEpisodeIndex != -1) {
            episodeAt(selectedEpisodeIndex)?.let {
                replaceEpisode(it.copy(downloadable = true), selectedEpisodeIndex)
            }
            selectedEpisodeIndex = -1
        }
    }

    /**
     * Returns null for any index outside the list, -1 included, so the results of indexOfEpisode
     * can be passed straight in.
     */
    fun episodeAt(indexId: Int): EpisodeUiModel? {
        val list = uiState.value.seasonEpisodes
        return list.getOrNull(indexId)
    }

    fun indexOfEpisode(episodeId: Long): Int {
        return uiState.value.seasonEpisodes.indexOfFirst { it.id == episodeId }
    }

    /**
     * Fetches when isActive is false or the state holds no seasons yet. isActive is set right
     * after the launch, before the response arrives.
     */
    fun loadSeasons() {
        val noSeasons = uiState.value.seasons.isEmpty()
        if (!isActive || noSeasons) {
            viewModelScope.launch {
                // load media seasons
                when (val res = mediaRepository.fetchSingleSeries(mediaRequest.seriesId)) {
                    is APIResult.Success -> {
                        res.data?.seasons?.let { seasonList ->
                            val list: ArrayList<SeasonUiModel> = ArrayList(seasonList.map {
                                SeasonUiModel(
                                    id = it.seasonID,
                                    name = it.seasonName,
                                    order = it.seasonOrderID,
                                )
                            })
                            val safeList: ImmutableList<SeasonUiModel> = list.toImmutableList()
                            uiState.update { it.copy(seasons = safeList) }
                            // find selected season
                            val selectedSeason = uiState.value.selectedSeason
                            // Keeps the current selection if its id is still in the list, else the
                            // season with lastSeasonId, else the first one. For an empty list it
                            // uses the placeholder SeasonUiModel(0L, "", ""), which selectSeason
                            // stores without loading episodes.
                            val seasonToSelect =
                                safeList.find { it.id == selectedSeason.id }
                                    ?: safeList.find { it.id == lastSeasonId }
                                    ?: safeList.firstOrNull() ?: SeasonUiModel(0L, "", "")
                            selectSeason(seasonToSelect)
                            // seasons is set only after selectSeason, so those who collect
                            // seasonsFlow get the list after the selection has already been stored
                            // in uiState.
                            seasons.value = safeList
                        }
                    }

                    is APIResult.Error -> {
                        handleApiError(res)
                    }
                }
            }
            isActive = true
        }
    }

    /**
     * data can be null here. Then the season case reads as not downloadable, and the episode case
     * passes null to resolvePlayButtonState.
     */
    fun requestPlayInfo(mediaId: Long, type: PlayInfoType) = viewModelScope.launch {
        when (val res = mediaRepository.fetchMediaCollections(mediaId, false)) {
            is APIResult.Success -> {
                val data = res.data
                // The profile policy texts are kept only when the profile may not play, and each
                // one only when the response holds it.
                if (data?.profilePolicyPlayable == false) {
                    data.profilePolicyTitle?.let {
                        PlayButtonStateMapper.profilePolicyTitle = it
                    }
                    data.profilePolicyMessage?.let {
                        PlayButtonStateMapper.profilePolicyMessage = it
                    }
                }

                when (type) {
                    PlayInfoType.SeasonPlayInfo -> {
                        // Downloads are allowed only if all three hold: the media is playable or
                        // has watch limits, it is marked downloadable, and tracking is on in the
                        // config.
                        val canDownload =
                            data.playableOrHasWatchLimits() && data?.downloadable == true &&
                                configRepository.isTrackingEnabled()
                        setSeasonDownloadable(canDownload)
                    }

                    PlayInfoType.EpisodePlayInfo -> {
                        val state = resolvePlayButtonState(data, "Episode")
                        playInfoEvents.emit(mediaId to state)
                    }

                    else -> {}
                }
                // keep VPN and access-control restriction messages
                val (vpnState, aclState) = (data?.vpnDetected == true) to (data?.aclPlayable == false)
                if (vpnState) {
                    PlayButtonStateMapper.vpnMessage = data?.vpnMessage.toString()
                }
                if (aclState) {
                    PlayButtonStateMapper.aclMessage = data?.aclMessage.toString()
                }
            }

            is APIResult.Error -> {
                handleApiError(res)
            }
        }
    }

    /**
     * Load episodes info of provided [season],
     * updating [uiState] dataset with the episodes' state info
     */
    fun loadSeasonEpisodesInfo(season: SeasonUiModel) {
        viewModelScope.launch {
            when (val res = userRepository.getSeasonsEpisode(season.id)) {
                is APIResult.Success -> {
                    res.data?.let { list ->
                        if (list.isNotEmpty()) {
                            // The episode list is read when the response arrives, not when the
                            // call was made. Only episodes whose id matches an entry's mediaId get
                            // new state info; the rest stay as they are. An empty response changes
                            // nothing.
                            val episodes = uiState.value.seasonEpisodes
                            val map = list.associateBy { it.mediaId }

                            val updatedList: ArrayList<EpisodeUiModel> = ArrayList(episodes.map { entity ->
                                    map[entity.id]?.let { info ->
                                        entity.copy(
                                            episodeInfoDataModel = info.toEpisodeStateInfo()
                                        )
                                    } ?: entity
                                }
                            )
                            setEpisodes(updatedList)
                        }
                    }
                }

                is APIResult.Error -> handleApiError(res)
            }
        }
    }

    // The page's play info (setDownloadable) and the shown season's (setSeasonDownloadable) each
    // keep their latest value; downloads are offered while both allow them, so a later season can
    // turn them back on.
    private var mediaDownloadable = true
    private var seasonDownloadable = true

    /**
     * Example: page true and season false gives no downloads; a later season with true gives true
     * && true, so downloads come back.
     */
    fun setDownloadable(value: Boolean) {
        mediaDownloadable = value
        uiState.update { it.copy(canDownloadEpisodes = value && seasonDownloadable) }
    }

    private fun setSeasonDownloadable(value: Boolean) {
        seasonDownloadable = value
        uiState.update { it.copy(canDownloadEpisodes = mediaDownloadable && value) }
    }

    /**
     * Toggle: a Dislike becomes None, and anything else becomes Dislike. Any pending like request
     * is cancelled first, so only the last tap's request is sent.
     */
    fun onDislikeEpisode(episode: EpisodeUiModel) {
        likeDebounce.cancel()

        val localState = episode.episodeInfoDataModel
        val updatedLikeState = if (localState.likeState == EpisodeLikeState.Dislike)
            EpisodeLikeState.None else EpisodeLikeState.Dislike

        val updatedInfo = localState.withLikeState(updatedLikeState)
        val localEpisode = episode.copy(
            episodeInfoDataModel = updatedInfo
        )

        // locally update the like state
        updateLikeState(localEpisode.id, localEpisode.episodeInfoDataModel.likeState)

        // update server state
        dislikeDebounce.execute(viewModelScope) {
            // localEpisode holds the new state, so the server call follows it: remove when the
            // dislike was taken away, add when it was set.
            val response = if (!localEpisode.isDislike()) {
                userRepository.removeUserDisLikeItem(localEpisode.id)
            } else {
                userRepository.addUserDisLikeItem(localEpisode.id)
            }
            when (response) {
                is APIResult.Success -> {}

                is APIResult.Error -> {
                    handleApiError(response)
                    // Puts back the state the episode had before the tap, so a failed request
                    // undoes the mark shown early.
                    updateLikeState(episode.id, episode.episodeInfoDataModel.likeState)
                }
            }
        }
    }

    /**
     * Same as onDislikeEpisode with the roles swapped: Like becomes None, anything else becomes
     * Like, and a pending dislike request is cancelled.
     */
    fun onLikeEpisode(episode: EpisodeUiModel) {
        dislikeDebounce.cancel()

        val localState = episode.episodeInfoDataModel
        val updatedLikeState = if (localState.likeState == EpisodeLikeState.Like)
            EpisodeLikeState.None else EpisodeLikeState.Like

        val updatedInfo = localState.withLikeState(updatedLikeState)
        val localEpisode = episode.copy(
            episodeInfoDataModel = updatedInfo
        )

        // locally update the like state
        updateLikeState(localEpisode.id, localEpisode.episodeInfoDataModel.likeState)


        // update server state
        likeDebounce.execute(viewModelScope) {
            val response = if (!localEpisode.isLike()) {
                userRepository.removeUserLikeItem(localEpisode.id)
            } else {
                userRepository.addUserLikeItem(localEpisode.id)
            }
            when (response) {
                is APIResult.Success -> {}

                is APIResult.Error -> {
                    handleApiError(response)
                    updateLikeState(episode.id, episode.episodeInfoDataModel.likeState)
                }
            }
        }
    }

    /**
     * Selecting the season already selected does nothing, so the same episodes are not fetched
     * twice.
     */
    fun selectSeason(season: SeasonUiModel) {
        if (season == uiState.value.selectedSeason) return

        uiState.update {
            it.copy(selectedSeason = season)
        }

        if (season == SeasonUiModel(0L, "", "")) {
            return
        }
        viewModelScope.launch {
            // load season episodes
            when (val res = mediaRepository.fetchSeasonEpisodes(season.id, 1, 20)) {
                is APIResult.Success -> {
                    res.data?.let { result ->
                        val list: ArrayList<EpisodeUiModel> = ArrayList(
                            result.map { it.toEpisodeUiModel(false) }
                        )
                        setEpisodes(list)

                        // Emitted from a coroutine of its own, so this one goes on to the info and
                        // play-info requests without waiting for collectors.
                        viewModelScope.launch {
                            syncRequests.emit(true)
                        }
                    }
                    // get season episodes info
                    if (userRepository.isLoggedIn()) {
                        loadSeasonEpisodesInfo(season)
                    }

                    requestPlayInfo(season.id, PlayInfoType.SeasonPlayInfo)
                }

                is APIResult.Error -> handleApiError(res)
            }
        }

    }

    /**
     * On a real change the sort order is stored with hideEpisodes = true, and about 100 ms later
     * the episodes are shown again.
     */
    fun setSortOrderType(sortType: SortOrder) {
        if (uiState.value.sortOrder == sortType) return
        viewModelScope.launch {
            uiState.update {
                it.copy(sortOrder = sortType, hideEpisodes = true)
            }
            delay(100)
            uiState.update {
                it.copy(hideEpisodes = false)
            }
        }

    }

    /**
     * Writes into the list in place and does not call uiState.update, so a change shows through
     * the snapshot list made by setEpisodes and not as a new uiState value. Out-of-range indices
     * are ignored.
     */
    fun replaceEpisode(data: EpisodeUiModel, indexId: Int) {
        if (indexId < 0 || indexId >= uiState.value.seasonEpisodes.size) return
        uiState.value.seasonEpisodes[indexId] = data
    }

    /**
     * An unknown id gives index -1, episodeAt then returns null, and nothing changes.
     */
    fun updateLikeState(episodeId: Long, likeState: EpisodeLikeState) {
        // replace only this episode's like state in place
        val indexId = indexOfEpisode(episodeId)
        episodeAt(indexId)?.let { episode ->
            val updatedInfo = episode.episodeInfoDataModel.withLikeState(likeState)
            val updatedEpisode =
                episode.copy(
                    episodeInfoDataModel = updatedInfo
                )
            replaceEpisode(updatedEpisode, indexId)
        }
    }

    fun applyDownloadInfos(downloadInfos: List<LocalDownloadInfoUiModel>) {
        // An empty list returns early, so episodes keep their earlier download info; entries are
        // matched to episodes by id.
        if (downloadInfos.isEmpty()) return
        val downloadsMap = downloadInfos.associateBy { it.id }

        val updatedEpisodes: ArrayList<EpisodeUiModel> = ArrayList(
            uiState.value.seasonEpisodes.map { episodeEntity ->
                downloadsMap[episodeEntity.id]?.let { localDownload ->
                    episodeEntity.copy(
                        localDownloadInfo = localDownload
                    )
                } ?: episodeEntity
            }
        )

        setEpisodes(updatedEpisodes)
    }

    /**
     * Each call swaps in a new snapshot list, built from a copy of dataSet.
     */
    fun setEpisodes(dataSet: ArrayList<EpisodeUiModel>) {
        uiState.update {
            it.copy(seasonEpisodes = dataSet.toMutableStateList())
        }
    }

    /** The episode tapped last; its download option is given back once the download check ends. */
    fun changedSelectedItem(episodeId: Long) {
        selectedEpisodeIndex = indexOfEpisode(episodeId)
    }

    /** The episodes show what the device holds of them. */
    fun updateLocalDownloadInfos(downloads: List<DownloadLocalDataModel>) {
        // Downloads with no id are dropped. Progress is downloadedBytes.percentOf(totalBytes), and
        // both byte counts are kept along with the status.
        applyDownloadInfos(downloads.mapNotNull { download ->
            download.id?.let {
                LocalDownloadInfoUiModel(it, download.status, download.downloadedBytes.percentOf(download.totalBytes), download.totalBytes, download.downloadedBytes)
            }
        })
    }

    /** The episodes of the series being downloaded show their progress. */
    fun updateDownloadProgress(downloads: List<DownloadLocalDataModel>, mediaId: Long) {
        // Only downloads in the InProgress status are passed on. Episodes that match none of them
        // keep their earlier download info.
        updateLocalDownloadInfos(downloads.filter { it.status == DownloadStatusType.InProgress })
    }
}
