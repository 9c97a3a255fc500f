/*
 * Holds the download list screen's state: it reads stored downloads from the repository, mirrors
 * them into Compose snapshot collections and LiveValues, and starts WorkManager download workers.
 * At construction it subscribes to work states. Succeeded and failed work reloads the whole list,
 * while running work reloads only the media id the worker reports in its progress. startDownload
 * marks a row in progress, refreshes state, then enqueues a worker, whose progress comes back
 * through the running-work collector. Conflated channels pass the newest key of progressStates and
 * the summed stored bytes to collectors, and observeEpisodesProgress copies progress states into a
 * page's episode list.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.garlador.model.APIResult
import com.garlador.model.media.EpisodeDataModel
import com.garlador.model.media.LocalDownloadInfo
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.appdownload.downloadWorker.DownloadWorker
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.utils.network.NetworkMonitor
import download.DownloadExpiry
import app.download2.DownloadItemUiModel
import app.download2.DownloadState
import app.download2.DownloadStateMapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import livedata.LiveValue
import app.logging2.CompositeLogger
import app.logging2.Logger
import app.download.DownloadDataSource
import app.storage.usage.StorageUsageState

class DownloadListViewModel(
    internal val mediaLocalRepository: DownloadDataSource,
    private val configRepository: ConfigStore,
    val userRepository: UserLocalDataSource,
    val downloadRulesHelper: DownloadExpiry,
    internal val workManager: WorkManagerImpl,
    private val networkMonitor: NetworkMonitor
) : BaseViewModel() {

    // Lazily created shared instance, guarded by double-checked locking
    private val sharedHelper: Logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
        CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
    }

    /**
     * The full stored download list as last read by getDownloads or startDownload; updates for a
     * single row do not touch it.
     */
    val downloadList = LiveValue<List<DownloadLocalDataModel>>()

    /**
     * Set by getEpisodesLocalDownloadInfos to the same episode objects it was given, after their
     * localDownloadInfo fields have been filled in.
     */
    val episodesLocalDownloadInfosLiveValue = LiveValue<List<EpisodeDataModel>>()

    private val downLoadEvent = MutableSharedFlow<Long?>()
    val downLoadEventFlow = downLoadEvent.asSharedFlow()

    val pendingDownloadMediaId: ArrayList<Long> = ArrayList()

    val downloadStorageInfoLiveValue = LiveValue<LocalDownloadInfo>()

    private val downloadChannel = Channel<Unit>()
    val downloadFlow = downloadChannel.receiveAsFlow()

    private val _connectedFlow = MutableStateFlow(false)
    val connectedFlow = _connectedFlow.asStateFlow()

    private val _refreshingFlow = MutableStateFlow(false)
    val refreshingFlow = _refreshingFlow.asStateFlow()

    var isBusy = false

    /**
     * Stored downloads by id, rebuilt wholesale by updateDownloadState and patched one entry at a
     * time by getDownloadMediaByID and resetDownloadDate.
     */
    val downloadsById = SnapshotStateMap<Long, DownloadLocalDataModel>()

    /**
     * The lambda reads downloadItems, which is declared below, only when the state is read, so
     * this line may stay above it.
     */
    val isDownloadListEmpty = derivedStateOf { downloadItems.isEmpty() }

    /**
     * Emits the last key in the map's iteration order, or -1 when the map is empty; snapshotFlow
     * skips values equal to the previous one.
     */
    val latestMediaIdFlow = snapshotFlow { progressStates.keys.lastOrNull() ?: -1L }

    val downloadItems = SnapshotStateList<DownloadItemUiModel>()

    /**
     * Download state per media id, built by DownloadStateMapper from each download and that id's
     * previous state.
     */
    val progressStates = SnapshotStateMap<Long, DownloadState>()

    /**
     * Being conflated, the channel keeps only the newest unread id, so a slow reader sees the
     * latest id and never makes a sender wait.
     */
    val progressRequests = Channel<Long>(Channel.CONFLATED)
    val progressRequestFlow = progressRequests.receiveAsFlow()

    /** Errors of the work collectors; the page shows a string resource as a snackbar. */
    val errorMessage2 = LiveValue<Any?>()

    private val storageRequests = Channel<Long>(Channel.CONFLATED)

    /** The bytes the stored downloads hold, each time [updateStorageInfo] reads them. */
    val progressRequestsFlow = storageRequests.receiveAsFlow()

    val storageUsage = mutableStateOf(StorageUsageState().apply {
        totalSize.longValue = 0L
        freeSize.longValue = 0L
        usedSize.longValue = 0L
    })

    /**
     * This block sits below the fields its collectors read (progressStates, workManager flows), so
     * those fields are set before any collector runs.
     */
    init {
        collectSuccessWorkInfo()
        collectRunningWorkInfo()
        collectFailedWorkInfo()
        listenToConnectionMonitor()

        viewModelScope.launch {
            latestMediaIdFlow.collect(MediaIdEmitter(this@DownloadListViewModel))
        }
    }

    private fun collectSuccessWorkInfo() {
        // Each time the set of succeeded work changes, the whole list is reloaded.
        val workInfosFlow = workManager.getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.SUCCEEDED))
        viewModelScope.launch {
            workInfosFlow.collect { getDownloads() }
        }
    }

    private fun collectRunningWorkInfo() {
        val workInfosFlow = workManager.getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.RUNNING))
        viewModelScope.launch {
            workInfosFlow.collect { workInfos ->
                for (workInfo in workInfos) {
                    // The key must match the one the worker writes into its progress and the input
                    // key used in enqueueDownloadWorker; -1 means the worker has not reported an
                    // id yet.
                    val mediaId = workInfo.progress.getLong("DownloadMediaId", -1L)
                    if (mediaId != -1L) {
                        getDownloadMediaByID(mediaId)
                    }
                }
            }
        }
    }

    private fun collectFailedWorkInfo() {
        val workInfosFlow = workManager.getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.FAILED))
        viewModelScope.launch {
            workInfosFlow.collect { getDownloads() }
        }
    }

    private fun listenToConnectionMonitor() {
        viewModelScope.launch {
            networkMonitor.isOnline.collect { _connectedFlow.value = it }
        }
    }

    /**
     * Sends the sum of downloadedBytes over all stored downloads: rows holding 100 and 250 bytes
     * send 350, and an empty store sends 0.
     */
    fun updateStorageInfo() {
        viewModelScope.launch {
            try {
                storageRequests.send(mediaLocalRepository.getAllDownloads().sumOf { it.downloadedBytes })
            } catch (ex: Exception) {
                // Failures go to errorMessage from the base class, not to errorMessage2.
                errorMessage.value = ex.message
            }
        }
    }

    /** Stores when the download [mediaId] was first played and reloads its row. */
    fun updateFirstPlayTime(mediaId: Long, playedAt: Long) {
        viewModelScope.launch {
            try {
                mediaLocalRepository.updateFirstPlayTime(mediaId, playedAt)
                getDownloadMediaByID(mediaId)
            } catch (ex: Exception) {
                errorMessage.value = ex.message
            }
        }
    }

    /**
     * Adds a tag such as MEDIA_42 for media 42; every call builds and enqueues a new request.
     */
    fun enqueueDownloadWorker(mediaId: Long) {
        val request = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setInputData(workDataOf("DownloadMediaId" to mediaId))
            .addTag("MEDIA_$mediaId")
            .build()
        workManager.enqueue(request)
    }

    fun updateDownloadState(downloads: List<DownloadLocalDataModel>) {
        // Holds the keys already handed out during this one rebuild, so ids [5, 5, 7] get keys
        // "5", "5*", "7".
        val usedKeys = HashSet<String>()
        downloadsById.clear()
        // Because the map was just cleared, the mapper receives no previous state for the first
        // download with each id.
        progressStates.clear()
        for (download in downloads) {
            val id = download.id
            if (id != null) {
                downloadsById[id] = download
                setDownloadProgressStateUiModel(download)
            }
        }
        downloadItems.clear()
        // Downloads with a null id are left out of the maps and the item list alike.
        downloadItems.addAll(downloads.mapNotNull { download ->
            val id = download.id
            if (id != null) {
                // Keys must be unique; repeated ids get a trailing "*" until free
                val key = synchronized(usedKeys) {
                    var candidate = id.toString()
                    while (usedKeys.contains(candidate)) {
                        candidate += "*"
                    }
                    usedKeys.add(candidate)
                    candidate
                }
                DownloadStateMapper.toItemUiModel(download, key)
            } else {
                null
            }
        })
    }

    /**
     * Returns the stored subscription flag when user data is already in memory. Otherwise it
     * fetches the user, saves it, and treats a positive recurringDuration as subscribed.
     */
    suspend fun checkUserSubscription(): Boolean? {
        if (UserDataKeeper.userData != null) {
            return userRepository.isSubscribed()
        }

        val result = mediaLocalRepository.getUserInfo()
        if (result is APIResult.Success) {
            result.data?.let { userRepository.saveUser(it) }
            // A missing subscription counts as -1, so 0 or none gives false and 30 gives true.
            val recurringDuration = result.data?.subscription?.recurringDuration ?: -1
            return recurringDuration > 0
        }
        if (result is APIResult.Error) {
            handleApiError(result)
            // null tells the caller the lookup failed, which is distinct from false.
            return null
        }
        // Reached only when the result is neither Success nor Error.
        return false
    }

    /**
     * Refreshes a single download's map entry and progress state. A null id or a row the
     * repository cannot find changes nothing, and neither downloadItems nor downloadList is
     * rebuilt.
     */
    fun getDownloadMediaByID(mediaId: Long?) {
        viewModelScope.launch {
            try {
                if (mediaId == null) return@launch
                val download = mediaLocalRepository.getDownloadById(mediaId) ?: return@launch
                downloadsById[mediaId] = download
                setDownloadProgressStateUiModel(download)
            } catch (ex: Exception) {
                errorMessage.value = ex.message
            }
        }
    }

    /**
     * Full reload: publishes the list, then rebuilds downloadsById, progressStates and
     * downloadItems from it.
     */
    fun getDownloads() {
        viewModelScope.launch {
            try {
                val list = mediaLocalRepository.getAllDownloads()
                downloadList.value = list
                updateDownloadState(list)
            } catch (ex: Exception) {
                errorMessage.value = ex.message
            }
        }
    }

    /**
     * The reads run one episode at a time. If one throws, the earlier episodes are already changed
     * and no list is published.
     */
    fun getEpisodesLocalDownloadInfos(episodes: SnapshotStateList<EpisodeDataModel>) {
        viewModelScope.launch {
            try {
                val updatedEpisodes = episodes.map {
                    it.localDownloadInfo = mediaLocalRepository.getLocalDownloadInfo(it.id)
                    it
                }
                episodesLocalDownloadInfosLiveValue.value = updatedEpisodes
            } catch (ex: Exception) {
                errorMessage.value = ex.message
            }
        }
    }

    /**
     * Sets the download date to now, then refreshes that download's map entry, progress state and
     * list row.
     */
    suspend fun resetDownloadDate(mediaId: Long?) {
        if (mediaId == null) return
        val updated = mediaLocalRepository.updateDownloadDate(mediaId, System.currentTimeMillis())
        // -1 from updateDownloadDate is treated as no row updated, so nothing is refreshed.
        if (updated == -1) return
        val download = mediaLocalRepository.getDownloadById(mediaId) ?: return

        val id = download.id
        if (id != null) {
            downloadsById[id] = download
            setDownloadProgressStateUiModel(download)
            val items = ArrayList<DownloadItemUiModel>()
            for (item in downloadItems) {
                // Keeps the row's existing key so the list keys stay stable; a row the mapper
                // turns into null is dropped.
                val newItem = if (item.id == id) DownloadStateMapper.toItemUiModel(download, item.key) else item
                if (newItem != null) {
                    items.add(newItem)
                }
            }
            downloadItems.clear()
            downloadItems.addAll(items)
        }
    }

    /**
     * Gives the state a callback that restarts the download and one that reloads this row. When
     * the mapper returns null, the earlier state for the id stays as it is.
     */
    fun setDownloadProgressStateUiModel(download: DownloadLocalDataModel) {
        val id = download.id
        if (id != null) {
            progressStates[id] = DownloadStateMapper.toProgressState(
                download,
                progressStates[id],
                ::startDownload,
                { getDownloadMediaByID(download.id) }
            ) ?: return
        }
    }

    /**
     * The order matters: the row is marked InProgress and the UI state rebuilt before the worker
     * is enqueued. If either repository call throws, no worker is started.
     */
    fun startDownload(mediaId: Long) {
        viewModelScope.launch {
            try {
                mediaLocalRepository.updateStatus(mediaId, DownloadStatusType.InProgress)
                downloadList.value = mediaLocalRepository.getAllDownloads().also { updateDownloadState(it) }
                enqueueDownloadWorker(mediaId)
            } catch (ex: Exception) {
                errorMessage.value = ex.message
            }
        }
    }

    /**
     * With no replay, a map emitted while nobody collects is dropped, and the single buffer slot
     * keeps emit from waiting on one slow collector.
     */
    private val episodesDownloadInfoEvents = MutableSharedFlow<Map<Long, LocalDownloadInfo>>(extraBufferCapacity = 1)
    /** The device's download info of the episodes a page asked about, by episode id. */
    val episodesDownloadInfo = episodesDownloadInfoEvents.asSharedFlow()

    /** Reads the device's download info of [episodeIds] (episodes never downloaded are left out). */
    fun loadEpisodesDownloadInfo(episodeIds: List<Long>) {
        viewModelScope.launch {
            try {
                // Episodes without stored info are left out; a repeated id keeps only one entry.
                val infos = episodeIds.mapNotNull { id -> mediaLocalRepository.getLocalDownloadInfo(id)?.let { id to it } }.toMap()
                episodesDownloadInfoEvents.emit(infos)
            } catch (ex: Exception) {
                errorMessage.value = ex.message
            }
        }
    }

    /**
     * The collector for the episode list most recently passed to observeEpisodesProgress.
     */
    private var episodesProgressJob: kotlinx.coroutines.Job? = null

    /**
     * Keeps the download progress of the episodes in [episodes] (a page's episode list, updated in
     * place) as the running downloads report it, until another list is given.
     */
    fun observeEpisodesProgress(episodes: SnapshotStateList<*>) {
        // Only one list is observed at a time, so the previous collector is cancelled first.
        episodesProgressJob?.cancel()
        episodesProgressJob = viewModelScope.launch {
            // A copy of the map is taken so that snapshotFlow emits only when the states actually
            // change by value.
            snapshotFlow { progressStates.toMap() }.collect { states ->
                @Suppress("UNCHECKED_CAST")
                val list = episodes as SnapshotStateList<Any?>
                for (index in list.indices) {
                    // Entries that are not EpisodeUiModel, and episodes that have no progress
                    // state, are skipped.
                    val episode = list[index] as? app.episode.model.EpisodeUiModel ?: continue
                    val state = states[episode.id] ?: continue
                    // Progress is truncated to a whole percent, so 0.427 becomes 42. Done always
                    // gives 100, while Failed and DownloadLinkExpire keep the episode's earlier
                    // percent.
                    val (status, percent) = when (state) {
                        is DownloadState.InProgress -> DownloadStatusType.InProgress to (state.progress.floatValue * 100).toInt()
                        is DownloadState.Done -> DownloadStatusType.Completed to 100
                        DownloadState.Failed -> DownloadStatusType.Failed to episode.localDownloadInfo.percentDownloaded
                        DownloadState.DownloadLinkExpire -> DownloadStatusType.DownloadLinkExpire to episode.localDownloadInfo.percentDownloaded
                    }
                    // The element is replaced only when the status or percent differs, so states
                    // that have not changed cause no writes to the list.
                    if (episode.localDownloadInfo.status != status || episode.localDownloadInfo.percentDownloaded != percent) {
                        list[index] = episode.copy(localDownloadInfo = episode.localDownloadInfo.copy(status = status, percentDownloaded = percent))
                    }
                }
            }
        }
    }

}
