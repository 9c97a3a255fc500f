// Part of the stand-in for Fetch (androidx.tonyodev.fetch2:xfetch2:3.1.6): downloads requests for real with
// OkHttp into their target files, reporting to listeners on the main thread.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import okhttp3.Call
import okhttp3.OkHttpClient

internal class FetchEngine(private val config: FetchConfiguration) : Fetch {
    private val client = OkHttpClient()
    private val executor: ExecutorService = Executors.newFixedThreadPool(config.concurrentLimit.coerceAtLeast(1))
    private val listeners = CopyOnWriteArrayList<FetchListener>()
    private val tasks = ConcurrentHashMap<Int, Task>()
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile private var closed = false

    /**
     * No onAdded or onQueued is sent here, unlike Fetch; an earlier task with the same id is
     * cancelled and its partial file deleted before the new one starts.
     */
    override fun enqueue(request: Request): Fetch {
        check(!closed) { "Fetch instance is closed" }
        tasks[request.id]?.cancel()
        val task = Task(request)
        tasks[request.id] = task
        task.future = executor.submit(task)
        return this
    }

    override fun addListener(listener: FetchListener): Fetch {
        listeners.add(listener)
        return this
    }

    /**
     * Cancels each task and deletes any unfinished file but calls no listener, whereas Fetch's
     * removeAll keeps the files and reports onRemoved.
     */
    override fun removeAll(): Fetch {
        for (task in tasks.values) {
            task.cancel()
        }
        tasks.clear()
        return this
    }

    override fun close() {
        if (closed) return
        closed = true
        removeAll()
        listeners.clear()
        executor.shutdown()
    }

    private fun notify(block: (FetchListener) -> Unit) {
        mainHandler.post { for (listener in listeners) block(listener) }
    }

    private inner class Task(val request: Request) : Runnable, Download {
        @Volatile var cancelled = false
        @Volatile var call: Call? = null
        var future: Future<*>? = null
        @Volatile override var downloaded = 0L
        @Volatile override var total = -1L
        private var finished = false

        override val id: Int get() = request.id
        override val url: String get() = request.url
        override val file: String get() = request.file

        fun cancel() {
            cancelled = true
            call?.cancel()
            future?.cancel(false)
            if (!finished) File(request.file).delete()
        }

        override fun run() {
            if (cancelled) return
            val target = File(request.file)
            var attempt = 0
            while (true) {
                val outcome = runCatching { download(target) }
                if (cancelled) return
                val error = outcome.exceptionOrNull()
                if (error == null) {
                    finished = true
                    tasks.remove(id, this)
                    notify { it.onCompleted(this) }
                    return
                }
                val fetchError = when (error) {
                    is HttpFailure -> Error.http(error.code, error.message ?: "")
                    is IOException -> Error.connection(error)
                    else -> Error.io(error)
                }
                if (error !is HttpFailure && attempt < config.maxAutoRetryAttempts) {
                    attempt++
                    continue
                }
                target.delete()
                tasks.remove(id, this)
                notify { it.onError(this, fetchError, error) }
                return
            }
        }

        /**
         * Every attempt rewrites the target from byte zero, whereas Fetch can resume a partly
         * downloaded file.
         */
        private fun download(target: File) {
            val builder = okhttp3.Request.Builder().url(request.url)
            for ((name, value) in request.headers) builder.addHeader(name, value)
            val newCall = client.newCall(builder.build())
            call = newCall
            newCall.execute().use { response ->
                if (!response.isSuccessful) throw HttpFailure(response.code, response.message)
                val body = response.body ?: throw IOException("Empty body")
                total = body.contentLength()
                target.parentFile?.let { if (!it.exists()) it.mkdirs() }
                downloaded = 0L
                val started = System.currentTimeMillis()
                var lastReport = 0L
                body.byteStream().use { input ->
                    FileOutputStream(target).use { output ->
                        val buffer = ByteArray(16 * 1024)
                        while (true) {
                            if (cancelled) return
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            downloaded += read
                            val now = System.currentTimeMillis()
                            if (now - lastReport >= config.progressReportingIntervalMillis) {
                                lastReport = now
                                val elapsed = (now - started).coerceAtLeast(1)
                                val speed = downloaded * 1000 / elapsed
                                val eta = if (total > 0 && speed > 0) (total - downloaded) * 1000 / speed else -1L
                                notify { it.onProgress(this, eta, speed) }
                            }
                        }
                    }
                }
            }
        }
    }

    private class HttpFailure(val code: Int, message: String) : IOException(message)
}
