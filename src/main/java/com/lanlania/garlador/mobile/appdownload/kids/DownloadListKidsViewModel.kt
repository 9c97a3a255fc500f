/*
 * Backs the kids' downloads screen by loading kids downloads from a local data source and turning
 * them into a UI item list and a per-id progress-state map. It also starts downloads through
 * WorkManager. At construction it watches WorkManager for succeeded, running and failed work.
 * Succeeded or failed work reloads the list, and running work sets a pending flag. It also mirrors
 * the network monitor into a StateFlow. The list loads, a download start and a date reset all pass
 * through updateDownloadItems, which replaces the downloads flow, the progress map and the UI list
 * together.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.garlador.model.APIResult
import com.garlador.model.media.EpisodeDataModel
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.appdownload.downloadWorker.DownloadWorker
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.utils.network.NetworkMonitor
import download.DownloadExpiry
import app.download.DownloadDataSource
import downloadrules.DownloadRulesProvider
import downloadrules.DownloadRulesProviderImpl
import app.download2.DownloadItemUiModel
import app.download2.DownloadState
import app.download2.DownloadStateMapper
import app.download2.toDownloadItemModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livedata.LiveValue

/**
 * Every collector started in init runs in viewModelScope, so they stay active until the ViewModel
 * is cleared.
 */
class DownloadListKidsViewModel(
    internal val mediaLocalRepository: DownloadDataSource,
    internal val workManager: WorkManagerImpl,
    private val sharedPreferenceManager: GarladorPreferences,
    internal val userRepository: UserLocalDataSource,
    private val configRepository: ConfigStore,
    internal val downloadRulesHelper: DownloadExpiry,
    private val networkMonitor: NetworkMonitor
) : BaseViewModel() {

    private val downloadRulesProvider: DownloadRulesProvider = DownloadRulesProviderImpl.getInstance()

    val downloadsLiveData = LiveValue<List<DownloadLocalDataModel>>()

    val errorLiveData = LiveValue<String>()

    val episodesLiveData = LiveValue<List<EpisodeDataModel>>()

    /**
     * Holds the last list given to updateDownloadItems, and resetDownloadDate reads it back to
     * patch a single entry.
     */
    val mutableDownloadsFlow: MutableStateFlow<List<DownloadLocalDataModel>> = MutableStateFlow(emptyList())
    val downloadsFlow: StateFlow<List<DownloadLocalDataModel>> = mutableDownloadsFlow.asStateFlow()

    /**
     * Because the query filters only by state, this is true while any WorkManager job is running,
     * not just download jobs.
     */
    var hasPendingDownload = false

    private val pendingEventFlow = MutableSharedFlow<Any>()
    private val downloadEventFlow = MutableSharedFlow<Any>()
    val downloadEvents = downloadEventFlow.asSharedFlow()

    val connectionChannelFlow = Channel<Boolean>(Channel.CONFLATED).receiveAsFlow()

    val loadingState = mutableStateOf<Any?>(null)

    /**
     * Cleared and refilled on each updateDownloadItems call, so items from earlier lists do not
     * survive a reload.
     */
    val episodeUiModels = mutableStateListOf<DownloadItemUiModel>()

    /**
     * Keyed by download id. updateDownloadItems rebuilds it, and getEpisodesLocalDownloadInfos
     * adds entries without clearing it.
     */
    val downloadProgressStates = mutableStateMapOf<Long, DownloadState>()

    val mutableDownloadAllowedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val downloadAllowed: StateFlow<Boolean> = mutableDownloadAllowedFlow.asStateFlow()
    /**
     * Set only from networkMonitor.isOnline in listenToConnectionMonitor.
     */
    val mutableConnectionStatusFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val connectionStatus: StateFlow<Boolean> = mutableConnectionStatusFlow.asStateFlow()

    init {
        // Each emission is the full list of work in that state, matched by state alone, so a
        // success from any job triggers a reload.
        collectSuccessWorkInfo(
            workManager.getWorkInfosFlow(
                WorkQuery.Builder
                    .fromStates(listOf(WorkInfo.State.SUCCEEDED))
                    .build()
            )
        )

        collectRunningWorkInfo(
            workManager.getWorkInfosFlow(
                WorkQuery.Builder
                    .fromStates(listOf(WorkInfo.State.RUNNING))
                    .build()
            )
        )

        collectFailedWorkInfo(
            workManager.getWorkInfosFlow(
                WorkQuery.Builder
                    .fromStates(listOf(WorkInfo.State.FAILED))
                    .build()
            )
        )

        listenToConnectionMonitor()
    }

    private fun collectSuccessWorkInfo(workInfos: Flow<List<WorkInfo>>) {
        viewModelScope.launch {
            // The emitted list is ignored, and every emission reloads all kids downloads.
            workInfos.collect {
                getDownloads()
            }
        }
    }

    private fun collectRunningWorkInfo(workInfos: Flow<List<WorkInfo>>) {
        viewModelScope.launch {
            workInfos.collect { runningInfos ->
                hasPendingDownload = runningInfos.isNotEmpty()
            }
        }
    }

    private fun collectFailedWorkInfo(workInfos: Flow<List<WorkInfo>>) {
        viewModelScope.launch {
            workInfos.collect {
                getDownloads()
            }
        }
    }

    private fun listenToConnectionMonitor() {
        viewModelScope.launch {
            networkMonitor.isOnline.collect { isOnline ->
                mutableConnectionStatusFlow.value = isOnline
            }
        }
    }

    private fun enqueueDownload(mediaId: Long) {
        // Carries the media id under the key DownloadMediaId and tags the request, for example
        // MEDIA_42 for id 42.
        val downloadsRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setInputData(workDataOf("DownloadMediaId" to mediaId))
            .addTag("MEDIA_$mediaId")
            .build()
        // Plain enqueue is not unique work, so calling this twice for the same id queues two
        // requests.
        workManager.enqueue(downloadsRequest)
    }

    /**
     * Returns true or false for the subscription state, or null only when fetching user info fails
     * with an API error.
     */
    suspend fun checkUserSubscription(): Boolean? {
        val cachedUserDataModel = UserDataKeeper.userData
        return if (cachedUserDataModel!=null){
            userRepository.isSubscribed()
        }else {
            when (val userDataModelResult = mediaLocalRepository.getUserInfo()) {
                is APIResult.Success -> {
                    userDataModelResult.data?.let {
                        userRepository.saveUser(it)
                    }
                    // A missing subscription or duration becomes -1, so 30 gives true while 0 or
                    // missing gives false.
                    val recurringDuration =
                        userDataModelResult.data?.subscription?.recurringDuration ?: -1
                    recurringDuration > 0
                }

                is APIResult.Error -> {
                    handleApiError(userDataModelResult)
                    null
                }

                else -> false // Default to false for unknown subscription status or unrecognized result
            }
        }
    }

   fun getDownloads(){
       viewModelScope.launch {
           try {
               val loadedDownloads = mediaLocalRepository.getKidsDownloads()

               // The flow and Compose state are updated before the LiveData, so both observers see
               // the same list.
               updateDownloadItems(loadedDownloads)
               downloadsLiveData.value = loadedDownloads
           } catch (e: Exception) {
               // The exception message may be null, which is then posted as is.
               errorLiveData.value = e.message
           }
       }
   }

    /**
     * Episodes without an id are skipped, and only episodes with a stored download get a progress
     * state.
     */
    fun getEpisodesLocalDownloadInfos(episodes: SnapshotStateList<EpisodeDataModel>) {
        viewModelScope.launch {
            episodes.forEach { episode ->
                val episodeId = episode.id ?: return@forEach
                mediaLocalRepository.getDownloadById(episodeId)?.let { download ->
                    setDownloadProgressStateUiModel(download)
                }
            }
        }
    }

    suspend fun resetDownloadDate(downloadMediaId: Long?) {
       if (downloadMediaId == null) {
           return
       }
       val current = System.currentTimeMillis()
        // A result of -1 ends the method without touching the list.
        val remaining = mediaLocalRepository.updateDownloadDate(downloadMediaId, current)
        if (remaining.toInt() == -1){
           return
        }
        val download = mediaLocalRepository.getDownloadById(downloadMediaId) ?: return

        val downloads = mutableDownloadsFlow.value
        // Only the entry with the matching id is replaced. If that id is not in the current list,
        // the list is rebuilt unchanged.
        val updatedDownloads = downloads.map {
            if (it.id == downloadMediaId) download else it
        }
        // Only the flow and the Compose state are refreshed here, and downloadsLiveData keeps its
        // old value.
        updateDownloadItems(updatedDownloads)
    }

    private fun setDownloadProgressStateUiModel(downloadLocalDataModel: DownloadLocalDataModel) {
        val id = downloadLocalDataModel.id ?: return
        // The mapper receives the previous state for this id plus callbacks to start a download or
        // set the kid flag. A null result skips the write, leaving any existing entry untouched.
        downloadProgressStates[id] = DownloadStateMapper.toProgressState(
            downloadLocalDataModel,
            downloadProgressStates[id],
            ::startDownload,
            { updateDownloadDataModelKidStatus(downloadLocalDataModel) }
        ) ?: return
    }
    fun startDownload(mediaId: Long) {
        viewModelScope.launch {
            try {
                // The status is marked InProgress and the list reloaded before the worker is
                // enqueued, so the UI shows progress first. If any step throws, nothing is
                // enqueued.
                mediaLocalRepository.updateStatus(
                    mediaId = mediaId,
                    status = DownloadStatusType.InProgress
                )
                val loadedDownloads = mediaLocalRepository.getKidsDownloads()
                updateDownloadItems(loadedDownloads)
                downloadsLiveData.value = loadedDownloads
                enqueueDownload(mediaId = mediaId)

            } catch (e: Exception) {
                errorLiveData.value = e.message
            }
        }
    }

    fun updateDownloadDataModelKidStatus(model: DownloadLocalDataModel) {
        // Only fills in a missing kid flag: 1 when the current profile is a kids profile,
        // otherwise 0. The list is not reloaded afterwards.
        if (model.iskid != null) return

        viewModelScope.launch() {
            val updatedModel =
                model.copy(iskid = if(sharedPreferenceManager.isProfileKids()){1}else{0})
            mediaLocalRepository.updateDownload(updatedModel)
        }
    }

    internal fun updateDownloadItems(loadedDownloads: List<DownloadLocalDataModel>) {
        mutableDownloadsFlow.update { loadedDownloads }
        val ids = HashSet<String>()
        // Clearing first drops states of downloads that are no longer in the loaded list.
        downloadProgressStates.clear()
        loadedDownloads.forEach { downloadLocalDataModel ->
            setDownloadProgressStateUiModel(downloadLocalDataModel = downloadLocalDataModel)
        }

        episodeUiModels.clear()
        // Downloads with a null id get neither a UI item nor a progress state.
        val episodeUiModelList = loadedDownloads.mapNotNull { downloadLocalDataModel ->
            downloadLocalDataModel.id?.let { id ->
                // Repeated ids get "*" suffixes so every item key stays unique
                val key = synchronized(ids) {
                    var candidate = "$id"
                    // For ids 5, 5, 5 this yields the keys "5", "5*" and "5**".
                    while (ids.contains(candidate)) {
                        candidate += "*"
                    }
                    ids.add(candidate)
                    candidate
                }

                val downloadItemModel =
                    downloadLocalDataModel.toDownloadItemModel(key)

                downloadItemModel

            }
        }

        // Added in one call after the clear, so observers see the rebuilt list rather than one
        // item at a time.
        episodeUiModels.addAll(episodeUiModelList)
    }
}
