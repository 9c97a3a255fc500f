/*
 * Runs one media download as a foreground WorkManager coroutine job. It loads the download record
 * by the id in the input data and, when that record is InProgress and has tracks, shows a
 * notification and fetches each unfinished track in list order. Each fetch goes through a
 * DownloadHandle whose listeners write byte counts and status onto the shared track objects and
 * into the repository, while waitUntilFinish polls that status. A handle error becomes an
 * exception, and on a 403 or 404 the track URLs are refreshed from MediaRepository before one more
 * attempt. Progress is published through setProgress and the notifier, throttled by
 * lastNotifyTime.
 */
package com.lanlania.garlador.mobile.downloadManager.downloadWorker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.data.repository.media.download.source.DownloadRepository
import app.data.repository.media.download.source.MediaRepository
import app.data.repository.media.download.source.model.Download
import app.data.repository.media.download.source.model.DownloadTrack
import app.data.repository.media.download.source.model.MediaInfo
import com.lanlania.garlador.common.core.base.Resource
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common.repository.media.type.DownloadTrackType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class DownloadWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams),
    KoinComponent {
    private val appContext = context
    private val downloadRepository: DownloadRepository by inject()
    private val mediaRepository: MediaRepository by inject()
    /**
     * notifier and downloadHandle are set during doWork and released in its finally block.
     * downloadHandle is replaced by each track attempt.
     */
    private var notifier: DownloadNotifier? = null
    /**
     * Wall-clock millis of the last progress publish. Starting at 0 lets the first call pass any
     * interval.
     */
    private var lastNotifyTime: Long = 0L
    private var downloadHandle: DownloadHandle? = null

    override suspend fun doWork(): Result {
        var result: Result = Result.failure()
        val id = inputData.getLong(mediaIdKey(), 0)
        withContext(Dispatchers.IO) {
            try {
                val download = downloadRepository.getDownload(id)
                // takeIf drops the track list unless the status is InProgress, so a Completed or
                // Failed record ends as failure.
                val tracks = download
                    ?.takeIf { it.status == DownloadStatusType.InProgress }
                    ?.tracks
                    ?.list

                if (download == null || tracks == null || tracks.isEmpty()) {
                    result = Result.failure()
                } else {
                    notifier = DownloadNotifier(
                        appContext,
                        download.totalBytes,
                        download.caption.toString(),
                        download.imageURL.toString(),
                        id.toInt()
                    ).apply {
                        start()
                    }
                    // The notification must exist before setForeground. id.toInt() also serves as
                    // the notification id.
                    var foregroundInfo = notifier!!.buildNotification()!!
                    setForeground(ForegroundInfo(id.toInt(), foregroundInfo))

                    // An interval of 0 always passes the throttle, forcing a publish.
                    notifyInInterval(0, id)
                    download.tracks!!.list.forEach { track ->
                        if (isStopped)
                            // return@forEach leaves only this lambda call. The loop goes on over
                            // the remaining tracks, and each one hits the same check.
                            return@forEach

                        if (track.status != DownloadStatusType.Completed) {
                            // Up to two attempts; a 403/404 refreshes the track URLs before the next one
                            for (attempt in 1..2) {
                                if (isStopped)
                                    break
                                try {
                                    downloadTrack(id, track, download)
                                    break
                                } catch (e: Exception) {
                                    // downloadTrack carries the handle's error code as the
                                    // exception message, so the code is compared as text.
                                    val isExpiredUrl = e.message.equals("403") || e.message.equals("404")
                                    // A second failure ends the work (a retry) rather than
                                    // marking the download Completed.
                                    if (attempt == 2)
                                        throw e
                                    if (isExpiredUrl) {
                                        updateTracksURL(download)
                                        // The refreshed URL is copied by id from the download's
                                        // list onto this track object. If first finds no match, it
                                        // throws out of this catch block and reaches the outer
                                        // catch.
                                        track.url = download.tracks!!.list.first { it.id == track.id }.url
                                        downloadHandle?.stop()
                                    }
                                }
                            }
                        }
                    }
                    download.status = DownloadStatusType.Completed
                    download.downloadedAtUTC = System.currentTimeMillis()
                    downloadRepository.updateDownload(download)
                    notifyInInterval(0, id)
                    // Gives the final progress a second on screen before the finally block
                    // dismisses the notifier.
                    delay(1000)

                    result = Result.success()
                }
            } catch (e: Exception) {
                // A stopped worker reports success so it is not rescheduled. Any other failure
                // asks WorkManager to retry.
                result = if (!isStopped) Result.retry() else Result.success()
            } finally {
                notifier?.dismiss()
                downloadHandle?.release()
            }
        }
        return result
    }

    /**
     * Creates a handle, wires its listeners, starts it and suspends in waitUntilFinish until the
     * listeners mark the track Completed or Failed.
     */
    private suspend fun downloadTrack(id: Long, track: DownloadTrack, download: Download) {
        var errorCode: Int = 0
        try {
            downloadHandle = DownloadHandleFactory.create(appContext, id, track.id, track.url, track.savedName)
            downloadHandle?.setOnProgressListener { downloadedBytes ->
                track.downloadedBytes = downloadedBytes
                // Clamps the reported count. For example, a report of 1,050 bytes on a 1,000-byte
                // track is stored as 1,000, which equals totalBytes and marks the track Completed.
                track.downloadedBytes = track.downloadedBytes.coerceAtMost(track.totalBytes)
                if (track.downloadedBytes == track.totalBytes)
                    track.status = DownloadStatusType.Completed
                // The listener is not a suspend function, so runBlocking bridges to the repository
                // and notifier calls and blocks the callback thread until they finish.
                runBlocking {
                    withContext(Dispatchers.IO) {
                        downloadRepository.updateTracks(id, download.tracks!!)
                        // The 500 ms throttle skips publishing for callbacks that come sooner, but
                        // the tracks are still saved on every callback.
                        notifyInInterval(500, id)
                    }
                }
            }
            downloadHandle?.setOnStartListener { }
            downloadHandle?.setOnErrorListener { error ->
                errorCode = error.code
                track.status = DownloadStatusType.Failed
            }
            downloadHandle?.start()

            val isFinished = waitUntilFinish(track)
            if (isFinished)
                downloadHandle?.stop()
        } finally {
            if (track.status == DownloadStatusType.Failed)
                // Resets Failed to InProgress. Otherwise the next attempt's waitUntilFinish would
                // see Failed at once and return false.
                track.status = DownloadStatusType.InProgress
            downloadHandle?.release()
        }

        // A non-zero code becomes an exception whose message is the number, for example 403
        // becomes "403". doWork reads that message.
        if (errorCode != 0) {
            throw Exception(errorCode.toString())
        } else {
            return
        }
    }

    private suspend fun notifyInInterval(interval: Int, id: Long) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastNotifyTime < interval)
            return

        lastNotifyTime = currentTimeMillis

        val download = downloadRepository.getDownload(id)
        if (download == null) {
            throw Exception("download is null")
        }

        // Progress is packed as "id,bytes", for example "42,1048576" for id 42.
        val data = workDataOf(DOWNLOAD_BYTES_KEY to "$id,${download.downloadedBytes}")
        setProgress(data)

        notifier?.updateProgress(download.downloadedBytes, download.totalBytes)
    }

    private suspend fun updateTracksURL(download: Download) {
        // Fetches fresh media info for this download. An Error result is rethrown with its
        // exception's message.
        var data = mediaRepository.getMediaInfo(download.id!!)

        if (data is Resource.Error) {
            throw Exception(data.exception.message)
        }

        val media = (data as Resource.Success).data as MediaInfo?
        download.info = media
        download.tracks?.list?.forEach { track ->
            if (track.status != DownloadStatusType.Completed) {
                // Only tracks that are not Completed get a new URL. Audio matches by name against
                // the caption, ignoring case. Video matches by height against the chosen quality.
                // Subtitles and thumbnails match by kind and label. first throws if nothing
                // matches.
                when (track.type) {
                    DownloadTrackType.Audio -> {
                        track.url = media!!.audios!!.first { it.name!!.equals(track.caption, true) }.absolutePath!!
                    }

                    DownloadTrackType.Video -> {
                        track.url = media!!.videos!!.first { it.height == download.quality }.absolutePath!!
                    }

                    DownloadTrackType.Subtitle -> {
                        track.url = media!!.tracks!!.first {
                            it.kind!!.equals("captions", true) and it.label!!.equals(track.caption, true)
                        }.absolutePath!!
                    }

                    DownloadTrackType.Thumbnail -> {
                        track.url = media!!.tracks!!.first {
                            it.kind!!.equals("thumbnail", true) and it.label!!.equals(track.caption, true)
                        }.absolutePath!!
                    }

                    else -> {}
                }
            }
        }

        // Saves the new info and URLs so later reads of the download see them.
        downloadRepository.updateDownload(download)
    }

    /**
     * Polls every 100 ms. Returns true once the track is Completed or fully downloaded, and false
     * once it is Failed, which the error handler sets.
     */
    private suspend fun waitUntilFinish(track: DownloadTrack): Boolean {
        // The first check waits 100 ms so the handle can start reporting before its status is
        // read.
        delay(100)
        while (track.status != DownloadStatusType.Failed) {
            if (track.status == DownloadStatusType.Completed || track.downloadedBytes == track.totalBytes) {
                return true
            }
            delay(100)
        }

        return false
    }

    companion object {
        private val MEDIA_ID_KEY = "MEDIA_ID"
        private val DOWNLOAD_BYTES_KEY = "DOWNLOAD_BYTES"

        /**
         * For example, 7 gives "MEDIA_7".
         */
        fun mediaKey(mediaId: Long): String = "MEDIA_$mediaId"

        fun mediaIdKey(): String = MEDIA_ID_KEY

        fun downloadBytesKey(): String = DOWNLOAD_BYTES_KEY
    }
}
