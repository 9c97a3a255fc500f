/*
 * Downloads every track of one stored download as a WorkManager job that runs in the foreground
 * with a progress notification. doWork reads the media id from the input data, runDownload loads
 * and checks the stored record, and processTracks downloads each unfinished track through
 * DownloadManager2, then polls the track's status until it ends. The launch methods let code on
 * the downloader's threads mark progress, save tracks and refresh both the notification and the
 * WorkManager progress. A 403 or 404 error triggers a URL refresh when the user is logged in. The
 * work succeeds only when every track is Completed; otherwise the output data carries a failure
 * type.
 */
package com.lanlania.garlador.mobile.appdownload.downloadWorker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.concurrent.futures.await
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garlador.model.APIResult
import com.garlador.model.media.TrackDataModel
import com.garlador.model.media.local.DownloadInfoDataModel
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.DownloadTrackDataModel
import com.garlador.model.media.local.DownloadTrackType
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import org.koin.core.context.GlobalContext
import app.download.DownloadDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging2.CompositeLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * The injected repositories are resolved from the global Koin context, so injection works even
     * though WorkManager, not Koin, creates the worker.
     */
    override fun getKoin() = GlobalContext.get()

    /**
     * Created in showNotification and left null if that fails, which is why every use is
     * null-safe.
     */
    private var notificationDecorator: DownloadNotificationDecorator? = null
    private val downloadRepository: DownloadDataSource by inject()
    private val mediaRepository: MediaRepository by inject()
    private val userRepository: UserLocalDataSource by inject()
    /**
     * Holds the downloader for the current track; it is replaced for each track and stopped after
     * each track and again when doWork ends.
     */
    private var downloader: DownloadManager2? = null

    /**
     * It is a plain public field so other classes can set it; here it is only read, when progress
     * is published as "NetworkStatus".
     */
    @JvmField
    var networkStatus: Boolean = false
    /**
     * Wall-clock time of the last progress publish, used by notifyInInterval to throttle updates.
     */
    private var lastNotifyTime: Long = 0
    private var downloadMediaId: Long = -1


    override suspend fun doWork(): Result {
        // Everything runs on the IO dispatcher, and the finally block stops the notification and
        // downloader whatever the outcome, including cancellation.
        return withContext(Dispatchers.IO) {
            downloadMediaId = inputData.getLong("DownloadMediaId", -1)
            try {
                runDownload()
            } catch (e: Exception) {
                // an unexpected error is retried unless the work has been stopped
                if (!isStopped) Result.retry() else Result.success()
            } finally {
                notificationDecorator?.stop()
                downloader?.stopDownload()
            }
        }
    }

    private suspend fun runDownload(): Result {
        // Without an id nothing can be looked up, so the work fails at once with NullMediaId and
        // shows no notification.
        if (downloadMediaId == -1L)
            return Result.failure(
                workDataOf("DownloadFailureType" to DownloadFailureType.NullMediaId.value)
            )

        val downloadData: DownloadLocalDataModel? =
            downloadRepository.getDownloadById(downloadMediaId)

        // The record must exist, still be InProgress and have at least one track; otherwise the
        // work fails with EmptyDataModel instead of retrying.
        if (downloadData == null ||
            downloadData.status != DownloadStatusType.InProgress ||
            downloadData.tracks == null ||
            downloadData.tracks?.list.isNullOrEmpty()
        ) {
            return Result.failure(
                workDataOf(
                    "DownloadMediaId" to downloadMediaId,
                    "DownloadFailureType" to DownloadFailureType.EmptyDataModel.value
                )
            )
        }

        // Any failure while showing the notification is swallowed, so the download goes ahead even
        // without foreground status.
        tryShowNotification(downloadData)

        return processTracks(downloadData)
    }

    private suspend fun processTracks(downloadData: DownloadLocalDataModel): Result {
        for (track in downloadData.tracks!!.list!!) {
            // Tracks already Completed by an earlier run are skipped, so a retried work resumes
            // where it left off; once stopped, the remaining tracks are skipped.
            if (isStopped || track.status == DownloadStatusType.Completed) continue
            // attempts are counted from 1, so a track is tried at most MAX_RETRY - 1 times
            var attempt = 1
            while (attempt < MAX_RETRY && !isStopped) {
                try {
                    downloadTrack(track, downloadData)
                    // A track that ended Failed without an exception is retried after 3 s only
                    // while the network is up; if it is Completed or the device is offline,
                    // retrying stops, and an offline track later makes the work fail as Unknown.
                    if (track.status == DownloadStatusType.Failed && appContext.isNetworkAvailable()) {
                        delay(RETRY_DELAY_MS)
                    } else {
                        break
                    }
                } catch (io: Exception) {
                    // Only the messages "403" and "404", which downloadTrack throws from the error
                    // code, lead to a URL refresh; any other exception simply uses up an attempt
                    // with no delay. An exception from updateTracksURL is not caught here, so it
                    // reaches doWork, which asks for a retry.
                    if (io.message == "403" || io.message == "404") {
                        if (userRepository.isLoggedIn()) {
                            updateTracksURL(downloadData)
                            track.url = downloadData.tracks!!.list!!.first { it.id == track.id }.url
                        } else {
                            // Without a login the links cannot be refreshed, so the whole work
                            // fails as LinkExpired.
                            return Result.failure(
                                workDataOf(
                                    "DownloadFailureType" to DownloadFailureType.LinkExpired.value,
                                    "DownloadMediaId" to downloadMediaId
                                )
                            )
                        }
                    }
                }
                attempt++
            }
        }

        val trackList = downloadData.tracks?.list
        // When all tracks are Completed, the record is marked Completed, timestamped, saved, and
        // final progress is published at once before the one-second wait and success.
        if (trackList != null && trackList.all { it.status == DownloadStatusType.Completed }) {
            downloadData.status = DownloadStatusType.Completed
            downloadData.downloadedAtUTC = System.currentTimeMillis()
            downloadRepository.updateDownload(downloadData)
            notifyInInterval(0, downloadMediaId)
            delay(1000)
            return Result.success(workDataOf("DownloadMediaId" to downloadMediaId))
        }

        // Reached when any track is not Completed, whether the work was stopped, the device went
        // offline or the attempts ran out.
        notificationDecorator?.stop()
        return Result.failure(
            workDataOf(
                "DownloadMediaId" to downloadMediaId,
                "DownloadFailureType" to DownloadFailureType.Unknown.value
            )
        )
    }

    private suspend fun downloadTrack(
        downloadTrackDataModel: DownloadTrackDataModel,
        downloadData: DownloadLocalDataModel
    ) {
        // Written by onErrorCallback; 0 means no error, and an error without a code becomes -1.
        var callbackError = 0

        try {
            downloader =
                DownloadManager2(
                    appContext,
                    downloadMediaId,
                    downloadTrackDataModel.url,
                    downloadTrackDataModel.savedName
                ).apply {
                    onProgressCallback = DownloadProgressUpdater(
                        this@DownloadWorker,
                        downloadTrackDataModel,
                        downloadData
                    )
                    onConnectionChangedCallback =
                        DownloadFlagSetter(this@DownloadWorker)
                    onCompleteCallback = { }

                    onErrorCallback = { e ->
                        callbackError = e.code ?: -1
                        downloadTrackDataModel.status = DownloadStatusType.Failed
                    }
                }

            // Setting InProgress first keeps waitUntilFinish from seeing a Failed status left by
            // an earlier attempt and returning at once. The record save runs in a separate scope
            // and is not awaited.
            downloadTrackDataModel.status = DownloadStatusType.InProgress
            CoroutineScope(Dispatchers.IO).launch {
                downloadRepository.updateDownload(downloadData)
            }
            downloader?.let {
                it.downloader.progressListener = DownloadCallbackAdapter(it)
                it.downloader.start()
            }

            // Suspends until the track reports an end; the finally block stops the downloader even
            // if this is cancelled.
            waitUntilFinish(downloadTrackDataModel)
        } finally {
            downloader?.stopDownload()
        }

        // an error reported by the downloader is rethrown with its code as the message
        if (callbackError != 0) {
            // For example, error code 403 becomes the message "403", which processTracks treats as
            // an expired link.
            throw Exception(callbackError.toString())
        }
    }

    internal suspend fun markInProgress() {
        downloadRepository.updateStatus(downloadMediaId, DownloadStatusType.InProgress)
    }

    /**
     * Saves the whole track list, then publishes progress at most once per 500 ms.
     */
    internal suspend fun saveTracksAndNotify(
        downloadData: DownloadLocalDataModel
    ) {
        val tracks = downloadData.tracks!!
        downloadRepository.saveTracks(
            mediaId = downloadMediaId,
            tracks = tracks
        )
        notifyInInterval(MAX_NOTIFY_TIMEOUT_MS, downloadMediaId)
    }

    /**
     * Passes an interval of 0, so the throttle never holds this publish back.
     */
    internal suspend fun notifyNow() {
        notifyInInterval(0, downloadMediaId)
    }

    /**
     * Launchers for the downloader's callbacks, which run on its threads.
     */
    fun launchMarkInProgress(): Job = GlobalScope.launch { markInProgress() }

    /**
     * GlobalScope jobs are not tied to the worker's lifetime and may still run after doWork
     * returns; notifyInInterval checks isStopped for that case.
     */
    fun launchSaveTracksAndNotify(downloadData: DownloadLocalDataModel): Job =
        GlobalScope.launch { saveTracksAndNotify(downloadData) }

    fun launchNotifyNow(): Job = GlobalScope.launch { notifyNow() }

    private suspend fun tryShowNotification(downloadData: DownloadLocalDataModel) {
        runCatching { showNotification(downloadData) }
    }

    private suspend fun updateTracksURL(downloadData: DownloadLocalDataModel) {
        // An Error result becomes an exception carrying its message.
        val downloadId = downloadData.id!!
        val apiResult = mediaRepository.fetchMediaDownloadInfo(downloadId)
        if (apiResult is APIResult.Error) {
            throw Exception(apiResult.e.message)
        }

        val newDownloadData = (apiResult as APIResult.Success<DownloadInfoDataModel>).data
        downloadData.info = newDownloadData

        val tracks = downloadData.tracks?.list

        if (tracks != null) {
            for (track in tracks) {
                // Completed tracks keep their old URLs. Thumbnails and subtitles are matched by
                // kind and label, audio by a name equal to the caption ignoring case, and video by
                // a height equal to the chosen quality. Other types keep their URL, and a missing
                // match throws NoSuchElementException.
                if (track.status == DownloadStatusType.Completed) continue
                track.url = when (track.type) {
                    DownloadTrackType.Thumbnail ->
                        findTrackPath(newDownloadData!!.tracks!!, "thumbnail", track.caption)

                    DownloadTrackType.Subtitle ->
                        findTrackPath(newDownloadData!!.tracks!!, "captions", track.caption)

                    DownloadTrackType.Audio ->
                        newDownloadData!!.audios!!.first { it.name!!.equals(track.caption, true) }.absolutePath!!

                    DownloadTrackType.Video ->
                        newDownloadData!!.videos!!.first { it.height == downloadData.quality }.absolutePath!!

                    else -> continue
                }
            }
        }

        downloadRepository.updateDownload(downloadData)
    }

    private fun findTrackPath(
        tracks: List<TrackDataModel>,
        kind: String,
        caption: String?
    ): String = tracks.first {
        // The infix and does not short-circuit, so label is evaluated even when the kind does not
        // match.
        it.kind!!.equals(kind, true) and
                it.label!!.equals(caption, true)
    }.absolutePath!!

    private suspend fun notifyInInterval(interval: Int, mediaId: Long) {
        val now = System.currentTimeMillis()
        // With an interval of 500, a call 300 ms after the last publish returns without doing
        // anything. The time is recorded before the stop check, so a skipped publish still resets
        // the window.
        if (now - lastNotifyTime < interval) return
        lastNotifyTime = now
        if (isStopped) return
        // Reads the stored record rather than the in-memory one, so the byte counts are those the
        // callbacks have saved.
        val downloadData = downloadRepository.getDownloadById(mediaId)
        if (downloadData == null) {
            // Creates the shared CompositeLogger on first use, checking again under the lock so only
            // one instance is stored.
            val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
            }
            logger.logException("", Exception("Download is null, Can't get DownloadLocalDataModel for media id: $mediaId. Is worker stopped: $isStopped"))
            return
        }
        // Publishes progress to WorkManager and suspends until it is accepted.
        setProgressAsync(
            workDataOf(
                "DownloadMediaId" to mediaId,
                "DownloadedBytes" to downloadData.downloadedBytes,
                "NetworkStatus" to networkStatus
            )
        ).await()

        notificationDecorator?.setProgress(
            downloadedBytes = downloadData.downloadedBytes,
            totalBytes = downloadData.totalBytes
        )
    }

    private suspend fun showNotification(downloadData: DownloadLocalDataModel) {
        val totalBytes = downloadData.totalBytes
        // toString turns a null caption or image URL into the text "null".
        val title: String = downloadData.caption.toString()
        val imagePath: String = downloadData.imageURL.toString()
        notificationDecorator = DownloadNotificationDecorator(
            context = appContext,
            totalBytes = totalBytes,
            caption = title,
            imageURL = imagePath,
            notificationId = downloadMediaId.toInt(),
        )
        notificationDecorator!!.start()
        notificationDecorator?.notification?.let { notification ->
            val foregroundType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            } else {
                0
            }

            val foregroundInfo = ForegroundInfo(
                downloadMediaId.toInt(),
                notification,
                foregroundType
            )
            setForegroundAsync(foregroundInfo).await()
        }
        // Publishes the first progress right away, bypassing the throttle.
        notifyNow()
    }

    private suspend fun waitUntilFinish(model: DownloadTrackDataModel) {
        // Checks every 100 ms; the track has ended when it is Failed or Completed, or when its
        // downloaded bytes equal its total.
        delay(CHECK_INITIAL_DELAY_MS)
        while (true) {
            val finish = model.status == DownloadStatusType.Failed ||
                    model.status == DownloadStatusType.Completed ||
                    model.downloadedBytes == model.totalBytes

            if (finish) return
            delay(CHECK_INTERVAL_MS)
        }
    }

    companion object {
        private const val MAX_NOTIFY_TIMEOUT_MS = 500
        private const val CHECK_INTERVAL_MS = 100L
        private const val CHECK_INITIAL_DELAY_MS = 100L
        /**
         * RETRY_DELAY_MS is waited only between attempts that end Failed while the network is
         * available.
         */
        private const val MAX_RETRY = 11
        private const val RETRY_DELAY_MS = 3000L
    }
}
