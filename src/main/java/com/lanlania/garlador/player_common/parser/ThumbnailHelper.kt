/*
 * Turns a playback position into a cropped-thumbnail image. fetchAndParse loads a WebVTT thumbnail
 * track through the helper and publishes its cues on thumbnailFlow. loadThumbnail finds the cue
 * for a position and resolves its image path against the helper's basePath into a key. It then
 * suspends until the bitmap for that key is available, either straight from Coil's memory cache or
 * from a single fetch job per key. Every caller waiting on that key is resumed when the fetch
 * succeeds. clear undoes all of this: it evicts requested images, cancels jobs, resets the parser
 * and drops waiting callbacks.
 */
package com.lanlania.garlador.player_common.parser

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.imageLoader
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size
import com.lanlania.garlador.common.core.ValueHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logging2.CompositeLogger
import okhttp3.Headers
import java.util.concurrent.ConcurrentLinkedDeque
import kotlin.coroutines.resume

class ThumbnailHelper(
    private val context: Context,
    private val headers: ValueHolder,
    private val logger: CompositeLogger,
    private val webVttHelper: ThumbnailWebVttHelper,
) {
    /**
     * SupervisorJob keeps one failing fetch from cancelling the other fetch jobs in this scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val imageLoader: ImageLoader by lazy { context.imageLoader }
    /**
     * Every key ever requested, so clear can evict exactly those entries from the shared memory
     * cache.
     */
    private val requestedKeys = mutableSetOf<String>()

    private val _thumbnailFlow = MutableStateFlow<List<VideoThumbnail>>(emptyList())

    val thumbnailFlow = _thumbnailFlow.asStateFlow()
    /**
     * At most one fetch is started per key while its previous job is still active.
     */
    private val pendingJobs = hashMapOf<String, Job>()
    /**
     * Callers waiting on the same key are grouped together and resumed together when that key's
     * bitmap arrives.
     */
    private val callbacks = hashMapOf<CharSequence, ConcurrentLinkedDeque<ThumbnailCallback>>()

    /**
     * Yields null for an error result or for any thrown exception, which is logged.
     */
    private suspend fun fetchThumbnail(src: String) : Bitmap? {
        return try {
            val request = buildRequest(src)
            val result = imageLoader.execute(request)

            when (result) {
                is SuccessResult -> withContext(Dispatchers.Default) {
                    // The drawable-to-bitmap conversion runs on the Default dispatcher rather than
                    // on Main.
                    result.drawable.toBitmap(config = Bitmap.Config.ARGB_8888)
                }
                is ErrorResult -> {
                    null
                }
            }
        } catch (e: Exception) {
            logger.logException("", e)
            null
        }
    }

    private fun buildRequest(src: String): ImageRequest = ImageRequest.Builder(context).apply {
        data(src)
        // The URL itself is the cache key, which is the same key loadThumbnail probes before
        // fetching.
        memoryCacheKey(MemoryCache.Key(src))
        // The full-size sheet is kept so that cue offsets stay in the image's own pixel
        // coordinates.
        size(Size.ORIGINAL)
        memoryCachePolicy(CachePolicy.ENABLED)
        // Only the memory cache holds these images; nothing is written to disk.
        diskCachePolicy(CachePolicy.DISABLED)
        headers(
            Headers.Builder().apply {
                // Headers are added only when the holder's value is a Map; keys and values are
                // converted with toString.
                for ((header, value) in (headers.value as? Map<*, *>).orEmpty()) {
                    add(header.toString(), value.toString())
                }
            }.build()
        )
    }.build()

    suspend fun fetchAndParse(url: String?) {
        webVttHelper.fetchAndParse(url)
        // Publishes a copy of the cue list, so later changes to the parser's list do not alter the
        // emitted value.
        _thumbnailFlow.update { webVttHelper.cueIndex.cues.toList() }
    }

    suspend fun loadThumbnail(position: Long): ThumbnailImage? {
        val found = try {
            // Any failure during lookup is logged and treated as no cue.
            webVttHelper.cueIndex.findCue(position)
        } catch (e: Exception) {
            webVttHelper.logger.logException("", e)
            null
        }
        val cue = found?.value ?: return null
        // The key is the track's directory plus the cue's image path, for example "a/b/" + "s.jpg"
        // gives "a/b/s.jpg". It is null when there is no base path or the cue has no valid xywh
        // fragment.
        val key = webVttHelper.basePath?.let { basePath ->
            cue.bounds?.let { bounds -> basePath + bounds.imagePath }
        } ?: return null
        val info = cue.bounds ?: return null

        return suspendCancellableCoroutine<ThumbnailImage> { cont ->
            val callback = object : ThumbnailCallback {
                override fun onBitmapLoaded(bitmap: Bitmap) {
                    cont.resume(ThumbnailImage(bitmap, info))
                }
            }
            // Recorded before the lookup so that clear can evict the key later.
            requestedKeys.add(key)
            val cachedBitmap = try {
                imageLoader.memoryCache?.get(MemoryCache.Key(key))?.bitmap
            } catch (e: Exception) {
                logger.logException("", e)
                null
            }
            // On a cache hit the coroutine resumes at once, and no job is started.
            if (cachedBitmap != null) {
                callback.onBitmapLoaded(cachedBitmap)
            } else {
                callbacks.getOrPut(key) { ConcurrentLinkedDeque() }.add(callback)
                var job = pendingJobs[key]
                // A new job starts only when none exists or the previous one has finished or been
                // cancelled. Otherwise this callback waits on the job already in flight.
                if (job == null || !job.isActive) {
                    job = scope.launch {
                        val bitmap = fetchThumbnail(key)
                        if (bitmap != null) {
                            // The whole group is removed before it is invoked, so each callback
                            // runs at most once. Callers arriving afterwards start a new group.
                            callbacks.remove(key)?.forEach { it.onBitmapLoaded(bitmap) }
                        }
                    }
                    pendingJobs[key] = job
                }
            }
        }
    }

    fun clear() {
        for (key in requestedKeys)
            imageLoader.memoryCache?.remove(MemoryCache.Key(key))
        requestedKeys.clear()
        for (job in pendingJobs.values)
            job.cancel()
        pendingJobs.clear()
        // With a null basePath, loadThumbnail returns null until the next fetchAndParse.
        webVttHelper.basePath = null
        webVttHelper.cueIndex.cues.clear()
        webVttHelper.cueIndex.bucketIndex.clear()
        callbacks.clear()
    }
}
