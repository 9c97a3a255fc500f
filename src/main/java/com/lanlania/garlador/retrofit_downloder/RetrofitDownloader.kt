/*
 * Downloads one URL into a file under the app's external files directory, resuming from the bytes
 * already on disk with an HTTP Range request. start() launches, once, a collector on the network
 * monitor that cancels the download job when the device goes offline and calls start() again when
 * it comes back and no job is active. It then opens the file, sends the request and streams the
 * body to disk, reporting progress and completion through progressListener. Failures reach the
 * listener's onDownloadStatus with a numeric category, either from the shared exception handler or
 * from start() itself. stop() cancels the job and then the whole scope.
 */
package com.lanlania.garlador.retrofit_downloder

import android.content.Context
import com.lanlania.garlador.mobile.appdownload.downloadWorker.DownloadCallbackAdapter
import com.lanlania.garlador.utils.logcat.LogcatPriority
import com.lanlania.garlador.utils.logcat.logcat
import com.lanlania.garlador.utils.network.NetworkMonitor
import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.TreeMap
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RetrofitDownloader(private val context: Context, private val subDirectory: Long, private val url: String, private val fileName: String) : KoinComponent {
    private var downloadJob: Job? = null
    private var connectionJob: Job? = null
    /**
     * firstProgress and lastProgressTime throttle onProgress across every start() call on this
     * instance; neither is reset.
     */
    private var firstProgress = true
    private var lastProgressTime = 0L
    var progressListener: DownloadCallbackAdapter? = null
    private val apiService by lazy {
        DownloadClient.downloadService
    }
    private val networkMonitor: NetworkMonitor by inject()

    /**
     * Receives any exception escaping a coroutine in scope, drops the download job and reports the
     * message with a category: 0 when the device is seen offline, 2 for socket, timeout, TLS,
     * protocol or DNS errors and for a FileNotFoundException whose message mentions http, 4
     * otherwise.
     */
    private val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        downloadJob?.cancel()
        downloadJob = null
        scope.launch {
            progressListener?.onDownloadStatus(
                throwable.message.toString(),
                null,
                when {
                    // Checked first, so a socket error raised because the link dropped is reported
                    // as 0 rather than 2; this check can delay the report by up to about 5
                    // seconds.
                    isNetworkDisconnected() -> {
                        0
                    }
                    throwable is SocketException
                        || throwable is SocketTimeoutException
                        || throwable is SSLException
                        || throwable is ProtocolException
                        || throwable is UnknownHostException -> {
                        2
                    }
                    throwable is FileNotFoundException -> {
                        if (throwable.message?.contains("http") == true) {
                            2
                        } else 4
                    }
                    else -> 4
                }
            )
        }
    }

    /**
     * Reads the monitor's current state up to 10 times, 500 ms apart, returning true on the first
     * offline reading and false only if all ten readings are online.
     */
    private suspend fun isNetworkDisconnected(): Boolean {
        repeat(10) {
            if (!networkMonitor.isOnline.first()) {
                return true
            }
            delay(500)
        }
        return false
    }

    /**
     * SupervisorJob keeps a failed download from cancelling the scope, so the connection collector
     * keeps running; failures go to handler.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + handler)

    /**
     * Joining first means the listener is detached only after the download coroutine has stopped;
     * the last step cancels every coroutine in the scope, the connection collector included.
     */
    private suspend fun release() {
        downloadJob?.cancelAndJoin()
        downloadJob = null
        progressListener = null
        scope.coroutineContext.cancel()
    }

    fun start() {
        logcat(LogcatPriority.DEBUG) { "Start download" }
        // Launched only on the first call; later calls, including those made by the collector
        // itself, reuse it. Each change of the online state is forwarded inverted, as a
        // disconnected flag.
        if (connectionJob == null) connectionJob = scope.launch {
            networkMonitor.isOnline.distinctUntilChanged().collect { isOnline ->
                progressListener?.downloadManager?.onConnectionChangedCallback?.invoke(!isOnline)
                if (!isOnline) {
                    downloadJob?.cancel()
                    downloadJob = null
                } else {
                    // Restarts when there is no job or the previous one has finished, failed or
                    // been cancelled; an active job is left running.
                    downloadJob?.let {
                        if (!it.isActive) {
                            start()
                        }
                    } ?: start()
                }
            }
        }
        // Builds the path external-files-dir/subDirectory/fileName, creating the subdirectory; it
        // is null when external storage is unavailable, which is reported as category 1.
        val path = context.getExternalFilesDir(null)?.absolutePath?.let {
            File("$it/${subDirectory}").also { it.mkdirs() }
                .absolutePath
                .plus("/$fileName")
        }
        if (path == null) {
            progressListener?.onDownloadStatus("Can't access file directory", null, 1)
            return
        }
        val localFile = File(path)
        val downloadedLenght = localFile.length()
        // A non-empty file asks only for the rest, e.g. 4000 bytes on disk sends "bytes=4000-"; a
        // missing or empty file has length 0 and sends no Range header.
        val rangeHeader = if (downloadedLenght != 0L) "bytes=${downloadedLenght}-" else null
        // The previous download is cancelled before the reference is replaced, so downloadJob
        // always points to the newest request.
        downloadJob?.cancel()
        downloadJob = scope.launch {
            apiService.downloadRange(url, rangeHeader, null).also { response ->
                val body = response.body()
                val status = response.raw()
                //too hard to implement resume without Accept-Ranges header so check response -> if no accept-ranges header, clear and start downloading again
                when {
                    // 416 means the requested start lies beyond the resource's end; the partial
                    // file is discarded and start() retries from zero.
                    status.code == 416 -> {
                        logcat(LogcatPriority.DEBUG) { rangeNotSatisfiedMessage() }
                        runCatching { localFile.delete() }
                        start()
                    }
                    status.isSuccessful && body != null -> {
                        val rawHeaders = status.headers
                        // Keys are lowercased and the map compares case-insensitively, so any
                        // spelling of a header name finds the same entry; repeated headers keep
                        // all their values in arrival order.
                        val lowerKeyMap = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
                        for (i in 0 until rawHeaders.size) {
                            val key = rawHeaders.name(i).lowercase(Locale.US)
                            lowerKeyMap.getOrPut(key) { ArrayList(2) }.add(rawHeaders.value(i))
                        }
                        // Returns the first non-blank value of the first listed name that has one,
                        // or null when none does.
                        fun getHeaderFirstCI(vararg names: String): String? {
                            for (n in names) {
                                val value = lowerKeyMap[n]?.firstOrNull()
                                if (!value.isNullOrBlank()) return value
                            }
                            return null
                        }
                        val acceptRanges = getHeaderFirstCI(*arrayOf("Accept-Ranges", "accept-ranges", "AcceptRanges"))
                        // A 206 reply or a fresh download always continues; a resume answered
                        // otherwise continues only when the server advertises
                        // "Accept-Ranges: bytes", otherwise the partial file is dropped and the
                        // download restarts from zero.
                        if (downloadedLenght != 0L && status.code != HttpURLConnection.HTTP_PARTIAL && acceptRanges != "bytes") {
                            logcat(LogcatPriority.DEBUG) { resumeNotSupportedMessage() }
                            // The unused body is closed before retrying so its connection is not
                            // left open.
                            body.close()
                            runCatching { localFile.delete() }
                            start()
                            return@also
                        }
                        // Only a 206 reply continues after the bytes on disk; any other reply
                        // carries the whole file, which is written from the start.
                        var fileLengthInBytes = if (status.code == HttpURLConnection.HTTP_PARTIAL) downloadedLenght else 0L
                        body.source().inputStream().use { inputStream ->
                            val buffer = ByteArray(8192)
                            // Expected final size is what is already on disk plus this reply's
                            // body, e.g. 4000 bytes on disk and a 6000-byte body give 10000; an
                            // unknown body length leaves it negative.
                            val fileLength = body.contentLength().let { if (it < 0L) it else fileLengthInBytes + it }
                            RandomAccessFile(localFile, "rw").use {
                                // Trims anything past the resume point; on a non-206 reply it
                                // truncates to zero so the full body overwrites the old file.
                                it.setLength(fileLengthInBytes)
                                if (fileLengthInBytes != 0L) {
                                    logcat(LogcatPriority.DEBUG) { seekingMessage(fileLengthInBytes) }
                                    it.seek(fileLengthInBytes)
                                }
                                var totalByte: Int
                                // read returns -1 only at end of stream; ensureActive throws on
                                // cancellation, such as the offline collector cancelling the job,
                                // stopping the loop between chunks.
                                while ((inputStream.read(buffer).also { byteRead -> totalByte = byteRead }) >= 0) {
                                    ensureActive()
                                    it.write(buffer, 0, totalByte)
                                    fileLengthInBytes += totalByte
                                    val currentTime = System.currentTimeMillis()
                                    // The first chunk this instance writes is reported at once;
                                    // lastProgressTime stays 0 on that pass, so the next chunk is
                                    // reported too, and after that only when more than 1000 ms
                                    // have passed since the last report.
                                    if (firstProgress || currentTime - lastProgressTime > 1000) {
                                        progressListener?.onProgress(fileLengthInBytes)
                                        if (!firstProgress) lastProgressTime = currentTime
                                        firstProgress = false
                                    }
                                }
                                // A final report with the real size on disk, since the throttle
                                // can skip the last chunks.
                                progressListener?.onProgress(localFile.length())
                                // Completion is signalled when the length is unknown or matches,
                                // e.g. 10000 expected and 10000 on disk; a shorter file, such as
                                // 9000, is only logged as a warning and the listener is not
                                // called.
                                if (fileLength < 0L || localFile.length() == fileLength) {
                                    progressListener?.downloadManager?.onCompleteCallback?.invoke()
                                    logcat(LogcatPriority.DEBUG) { downloadCompletedMessage(localFile) }
                                } else {
                                    logcat(LogcatPriority.WARN) { unknownStateMessage(localFile, fileLengthInBytes) }
                                }
                            }
                        }
                    }
                    else -> {
                        // Any other reply, an error code or a success without a body, is reported
                        // as category 3 with the server's reason phrase and code.
                        progressListener?.onDownloadStatus(status.message, status.code, 3)
                    }
                }
            }
        }
    }

    /**
     * release runs inside scope and ends by cancelling scope itself.
     */
    fun stop() {
        scope.launch {
            release()
        }
    }

    private fun rangeNotSatisfiedMessage() =
        "Range not satisfied, downloaded file will be deleted and try again."

    private fun resumeNotSupportedMessage() =
        "Resume does not supported, downloaded file will be deleted and try again."

    private fun seekingMessage(fileLengthInBytes: Long) =
        "Looks like a resume operation. Seeking to $fileLengthInBytes bytes"

    private fun downloadCompletedMessage(localFile: File) =
        "Download completed. ${localFile.length()}"

    private fun unknownStateMessage(
        localFile: File,
        fileLengthInBytes: Long,
    ) =
        "Unknown state, Current file length: ${localFile.length()}, Content Length: $fileLengthInBytes"
}
