/*
 * Decides whether one media item may be downloaded and, if so, lets the user pick a video quality
 * and queues that download. getDownloadOption first checks the local download store. It then runs
 * the server info through login, ACL, billing and count checks, and each outcome becomes one
 * DownloadOptions state sent to the UI. The last state sent is kept, so getVideoQualityOptions and
 * onVideoQualitySelected build the quality list and the stored download from it. On selection,
 * free space is checked against the pending-bytes total gathered by the first check, a local
 * record with its tracks is saved, and a DownloadWorker job is enqueued.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import android.webkit.URLUtil
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.garlador.model.APIResult
import com.garlador.model.media.local.DownloadInfoDataModel
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.DownloadTrackDataModel
import com.garlador.model.media.local.DownloadTrackType
import com.garlador.model.media.local.DownloadTracksDataModel
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.lanlania.garlador.analytics.eventlogger.EventLogger
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.mobile.appdownload.downloadWorker.DownloadWorker
import com.lanlania.garlador.userkeeper.UserDataKeeper
import download.DownloadOptions
import app.episode.model.DownloadQualityItemModel
import com.lanlania.garlador.utils.extension.toPersianDigits
import app.media.download.ContentLengthSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.download.DownloadDataSource
import storage.DownloadRequest
import zb.StringResources
import zb.plus
import zb.toUiText
import com.lanlania.garlador.mobile.singlepagesapp.R
import java.util.concurrent.CancellationException

/**
 * Screens one media item for download, turns its server download info into quality choices, and
 * stores and schedules the download the user picks. Results go to the UI through
 * downloadOptionFlow, errorFlow and downloadRefreshFlow.
 */
class DownloadOptionsViewModel(
    private val mediaRepository: MediaRepository,
    private val mediaLocalRepository: DownloadDataSource,
    private val fileRepository: ContentLengthSource,
    private val configRepository: ConfigStore,
    private val workManager: WorkManagerImpl,

    ) : BaseViewModel() {

    // Shared event logger, created on first use
    private val eventLogger: EventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
        EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
    }
    /**
     * Created with default capacity, so each send suspends until a collector of downloadOptionFlow
     * takes the state; receiveAsFlow delivers each state to one collector only.
     */
    private val downloadOptionChannel: Channel<DownloadOptions> = Channel()
    val downloadOptionFlow = downloadOptionChannel.receiveAsFlow()
    /**
     * Has no replay, so an error emitted while nothing collects errorFlow is dropped; the same
     * holds for refreshEvents.
     */
    private val errorEvents = MutableSharedFlow<String?>()
    val errorFlow: SharedFlow<String?> = errorEvents.asSharedFlow()
    private val refreshEvents = MutableSharedFlow<Unit>()
    val downloadRefreshFlow: SharedFlow<Unit> = refreshEvents.asSharedFlow()
    /**
     * Bytes still to fetch across every stored download that is not Completed. isItemWasExist sets
     * it, and the free-space check reads it, so it stays 0 if that read failed or never ran.
     */
    private var remainingBytes: Long = 0
    /**
     * Last state handed to the UI; the quality list and the selection read its downloadInfo, which
     * only the ALLOW state is given here.
     */
    private var downloadOptionState: DownloadOptions? = null
    private var optionJob: Job? = null

    /**
     * Already-stored items short-circuit to EXIST without any server call; otherwise the full
     * option load runs. Either path ends in at most one emitted state, or in an error on
     * errorFlow.
     */
    fun getDownloadOption(mediaId: Long, isKid: Boolean) {
        optionJob = viewModelScope.launch {
            if (isItemWasExist(mediaId)) {
                emitDownloadOption(DownloadOptions(mediaId, MediaDownloadListStateType.EXIST))
            } else {
                loadDownloadOptions(
                    isKid = isKid,
                    mediaId = mediaId
                )
            }
        }

    }

    /**
     * Besides answering whether mediaId is stored, this refreshes remainingBytes as a side effect,
     * which the later space check depends on.
     */
    private suspend fun isItemWasExist(
        mediaId: Long
    ): Boolean {
        try {
            val allLocalItems = mediaLocalRepository.getAllDownloads()
            val isExist = allLocalItems.any { it.id == mediaId }


            // Completed items are left out, because their bytes are already on disk and need no
            // further space.
            val unDownloadedLocalItems =
                allLocalItems.filter { it.status != DownloadStatusType.Completed }

            var bytes: Long = 0


            // For example, one record with 100 MB total and 40 MB done plus one with 50 MB total
            // and nothing done gives 110 MB.
            unDownloadedLocalItems.forEach {
                bytes += it.totalBytes - it.downloadedBytes
            }
            remainingBytes = bytes

            return isExist
        } catch (e: Exception) {
            // On a failed read the error is reported and false is returned, so loading proceeds as
            // if the item were new while remainingBytes keeps its old value.
            errorEvents.emit(e.message)
        }
        return false
    }

    private suspend fun loadDownloadOptions(
        isKid: Boolean,
        mediaId: Long,
    ) {

        // An Error result is reported and stops here; any other result is cast to Success below.
        val downloadAnnouncement = mediaRepository.fetchMediaDownloadInfo(mediaId)

        if (downloadAnnouncement is APIResult.Error) {
            errorEvents.emit(downloadAnnouncement.e.message)
            return
        }

        try {
            // The `!!` reads in this block mean a missing data object or flag throws, and the
            // catch below reports that on errorFlow.
            val downloadInfo = (downloadAnnouncement as APIResult.Success<DownloadInfoDataModel>).data

            // Checks run in a fixed order (login, ACL, billing, count limit) and the first failing
            // one decides the state.
            if (downloadInfo!!.loginRequired!! && !UserDataKeeper.hasToken()) {
                emitDownloadOption(
                    DownloadOptions(
                        mediaId,
                        MediaDownloadListStateType.LOGIN_REQUIRED
                    )
                )
                return
            }

            // ACL_NOT_ALLOWED carries both server messages, with an absent one sent as an empty
            // string.
            if (!downloadInfo.aclDownloadable!!) {
                emitDownloadOption(
                    DownloadOptions(
                        mediaId,
                        MediaDownloadListStateType.ACL_NOT_ALLOWED,
                        aclMessage = downloadInfo.aclMessage ?: "",
                        vpnMessage = downloadInfo.vpnMessage ?: ""
                    )
                )
                return
            }

            if (!downloadInfo.hasBillingAccess!!) {
                emitDownloadOption(
                    DownloadOptions(
                        mediaId,
                        MediaDownloadListStateType.NEED_BILLING_ACCESS
                    )
                )
                return
            }

            // The count check runs only after the server checks pass, and it reads the local store
            // again.
            if (shouldShowCountLimitation(mediaId, isKid)) {
                emitDownloadOption(
                    DownloadOptions(
                        mediaId,
                        MediaDownloadListStateType.COUNT_LIMITATION
                    )
                )
                return
            }

            // Sizes must be filled in before the ALLOW state is emitted, because
            // getVideoQualityOptions and the space check read totalSize from this same
            // downloadInfo object.
            calculateVolumeMovie(downloadInfo)
            emitDownloadOption(
                DownloadOptions(
                    mediaId,
                    MediaDownloadListStateType.ALLOW,
                    downloadInfo,
                    aclMessage = "",
                    vpnMessage = downloadInfo.vpnMessage ?: ""
                )
            )
        } catch (ex: Exception) {

            // A cancelled coroutine ends quietly instead of surfacing its cancellation as an error
            // message.
            if (ex !is CancellationException) {
                errorEvents.emit(ex.message)
            }
        }
    }

    /**
     * Mutates downloadModel in place. Each audio and track gets its fetched content length, and
     * their sum is added to every video's own size. For example, 20 MB of audio plus 1 MB of
     * tracks and a 500 MB video gives that video a totalSize of 521 MB.
     */
    private suspend fun calculateVolumeMovie(downloadModel: DownloadInfoDataModel) {
        var totalVolume = 0L
        downloadModel.audios?.forEach { audio ->
            audio.fileSize = fileRepository.fetchContentLength(audio.absolutePath!!)
            totalVolume += audio.fileSize!!
        }
        downloadModel.tracks?.forEach { track ->
            track.fileSize = fileRepository.fetchContentLength(track.absolutePath!!)
            totalVolume += track.fileSize!!
        }
        // distinctBy keeps the first video for each height, so duplicate heights vanish from the
        // list and later lookups by height find one entry.
        downloadModel.videos =
            downloadModel.videos?.distinctBy { it.height }?.onEach { video ->
                video.fileSize = fileRepository.fetchContentLength(video.absolutePath!!)
                video.totalSize = video.fileSize!! + totalVolume
            }
    }


    /**
     * The state is stored only after send resumes, that is, after a collector has taken it.
     */
    private suspend fun emitDownloadOption(item: DownloadOptions) {
        downloadOptionChannel.send(item)
        downloadOptionState = item
    }

    /**
     * Returns an empty list until a state with downloadInfo exists. A missing height is shown as
     * 0.
     */
    fun getVideoQualityOptions(): ImmutableList<DownloadQualityItemModel> {
        return downloadOptionState?.downloadInfo?.videos?.map {
            // Integer division floors to whole mebibytes, for example 546,000,000 bytes gives 520.
            val sizeValue = (it.totalSize / 1024 / 1024).toInt().toString().toPersianDigits()
            DownloadQualityItemModel(
                StringResources.Resource(R.string.quality_title, "${it.height ?: 0}".toPersianDigits()),
                size = sizeValue.toUiText() + " ".toUiText() + StringResources.Resource(R.string.quality_media)
            )
        }?.toImmutableList() ?: persistentListOf()
    }

    /**
     * Does nothing if no state is stored, if the quality text is not a number, or if no video has
     * that height.
     */
    fun onVideoQualitySelected(storageStatus: DownloadRequest, quality: String, isKid: Boolean) {
        viewModelScope.launch {
            val optionDownload = downloadOptionState ?: return@launch

            // Accepts text like "720p" or "720", both giving 720; anything else that fails to
            // parse becomes null.
            val qualityValue = try {
                if (quality.contains("p")) quality.replace("p", "").toInt() else quality.toInt()
            } catch (
                ex: Throwable,
            ) {
                null
            }

            val selectedVideo = qualityValue?.let { value ->
                optionDownload.downloadInfo
                    ?.videos?.find { it.height == value }
            } ?: return@launch
            // At least 500 MB must stay free after pending downloads and the selected video
            val isEnoughSpace = storageStatus.totalSpace == 0L || (storageStatus.availableSpace - remainingBytes - selectedVideo.totalSize) >= 500L * 1024 * 1024
            // For example, 2000 MB free, 300 MB pending and a 1000 MB video leave 700 MB, which
            // passes. A totalSpace of 0 skips the check entirely.
            if (isEnoughSpace.not()) {
                // LOW_STORAGE is sent with media id -1, not the selected item's id.
                emitDownloadOption(
                    DownloadOptions(
                        -1,
                        MediaDownloadListStateType.LOW_STORAGE
                    )
                )
                return@launch
            }

            // Collects every file to fetch. Ids are built from mediaId, the kind and an index
            // counted within that kind after filtering, for example "42_subtitle_0".
            val allTrackModels = mutableListOf<DownloadTrackDataModel>()
            val mediaId = optionDownload.mediaId

            optionDownload.downloadInfo?.apply {
                // Only caption tracks that have a path, label and size are kept, and each is saved
                // under its label plus ".srt".
                tracks?.filter {
                    it.kind?.equals("captions", ignoreCase = true) ?: false
                }?.filter {
                    it.absolutePath != null && it.label != null && it.fileSize != null
                }?.forEachIndexed { index, model ->
                    allTrackModels.add(
                        DownloadTrackDataModel(
                            id = "${mediaId}_subtitle_${index}",
                            type = DownloadTrackType.Subtitle,
                            url = model.absolutePath!!,
                            savedName = "${model.label}.srt",
                            downloadedBytes = 0L,
                            totalBytes = model.fileSize!!,
                            status = DownloadStatusType.InProgress,
                            caption = model.label!!,
                            default = model.default ?: false,
                            languageCode = model.languageCode ?: "",
                            displayLabel = model.displayLabel ?: "",
                        )
                    )
                }
                // Thumbnail tracks pass the same filters, but their file name is guessed from the
                // URL.
                tracks?.filter {
                    it.kind?.equals("thumbnail", ignoreCase = true) ?: false
                }?.filter {
                    it.absolutePath != null && it.label != null && it.fileSize != null
                }?.forEachIndexed { index, model ->
                    allTrackModels.add(
                        DownloadTrackDataModel(
                            id = "${mediaId}_thumbnail_${index}",
                            type = DownloadTrackType.Thumbnail,
                            url = model.absolutePath!!,
                            savedName = URLUtil.guessFileName(model.absolutePath!!, null, null),
                            downloadedBytes = 0L,
                            totalBytes = model.fileSize!!,
                            status = DownloadStatusType.InProgress,
                            caption = model.label!!,
                            default = model.default ?: false,
                            languageCode = model.languageCode ?: "",
                            displayLabel = model.displayLabel ?: "",
                        )
                    )
                }
                // Audio entries need a path, name and size; they are never marked default.
                audios?.filter {
                    it.absolutePath != null && it.name != null && it.fileSize != null
                }?.forEachIndexed { index, model ->
                    allTrackModels.add(
                        DownloadTrackDataModel(
                            id = "${mediaId}_audio_${index}",
                            type = DownloadTrackType.Audio,
                            url = model.absolutePath!!,
                            savedName = URLUtil.guessFileName(model.absolutePath!!, null, null),
                            downloadedBytes = 0L,
                            totalBytes = model.fileSize!!,
                            status = DownloadStatusType.InProgress,
                            caption = model.name!!,
                            default = false,
                            languageCode = model.languageCode ?: "",
                            displayLabel = model.displayLabel ?: "",
                        )
                    )
                }
            }

            // The video track's totalBytes is its own fileSize, while the local record below gets
            // the combined totalSize.
            if (selectedVideo.absolutePath != null && selectedVideo.fileSize != null) {
                allTrackModels.add(
                    DownloadTrackDataModel(
                        id = "${mediaId}_video",
                        type = DownloadTrackType.Video,
                        url = selectedVideo.absolutePath!!,
                        savedName = URLUtil.guessFileName(selectedVideo.absolutePath!!, null, null),
                        downloadedBytes = 0L,
                        totalBytes = selectedVideo.fileSize!!,
                        status = DownloadStatusType.InProgress,
                        caption = "",
                        default = false,
                        languageCode = "",
                        displayLabel = ""
                    )
                )
            }

            val trackDataModel = DownloadTracksDataModel(allTrackModels)
            val downloadLocalDataModel = DownloadLocalDataModel(
                mediaId,
                optionDownload.downloadInfo,
                optionDownload.downloadInfo?.media?.imageURL,
                optionDownload.downloadInfo?.media?.caption,
                null,
                System.currentTimeMillis(),
                null,
                null,
                selectedVideo.totalSize,
                selectedVideo.height,
                optionDownload.downloadInfo?.media?.mediaDuration?.toInt(),
                trackDataModel,
                0,
                DownloadStatusType.InProgress,
                0L
            )
            // The kid flag is stored as 1 or 0.
            val downloadModelWithKidMode = downloadLocalDataModel.copy(
                iskid = if (isKid) 1 else 0
            )
            mediaLocalRepository.insertDownload(downloadModelWithKidMode)
            // The refresh event follows the insert, so listeners reload a list that already
            // contains the new record.
            refreshEvents.emit(Unit)

            // A job is enqueued only when the record has an id. It passes the id as
            // "DownloadMediaId" and is tagged "MEDIA_<id>", so the worker and other code can find
            // it by that tag.
            downloadModelWithKidMode.id?.let { id ->
                val value = id.toLong()

                val downloadRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
                    .setInputData(workDataOf("DownloadMediaId" to value))
                    .addTag("MEDIA_$value")
                    .build()

                workManager.enqueue(downloadRequest)
            }
            // The event is logged after the insert and enqueue.
            eventLogger.logDownload(downloadLocalDataModel)


        }
    }


    /**
     * In kid mode only kid downloads count toward the limit; otherwise all stored downloads do. A
     * failed read returns false, so no limit is shown.
     */
    private suspend fun shouldShowCountLimitation(mediaId: Long, isKid: Boolean): Boolean {
        val allPendingDownloads = runCatching {
            if (isKid) mediaLocalRepository.getKidsDownloads()
            else mediaLocalRepository.getAllDownloads()
        }.getOrElse { return false }
        // The limit is the value returned by getSplashDuration(). For example, with that value at
        // 5 and five stored items, a sixth new item hits the limit.
        val isCountOverFlow =
            allPendingDownloads.size >= configRepository.getSplashDuration()
        val isItemWasExist =
            allPendingDownloads.any { it.id == mediaId }

        // An item already in the store never triggers the limit, even when the count is reached.
        return isCountOverFlow && isItemWasExist.not()
    }

}
