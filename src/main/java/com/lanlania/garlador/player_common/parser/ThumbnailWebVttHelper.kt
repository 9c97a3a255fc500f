/*
 * Downloads a WebVTT thumbnail track and parses it into cueIndex. It also keeps the track's
 * directory as basePath, against which cue image paths are resolved. Each call resets the index
 * first, so cues from an earlier track are never mixed with the new one.
 */
package com.lanlania.garlador.player_common.parser

import app.logging2.CompositeLogger
import network.DataFetcher

class ThumbnailWebVttHelper(
    private val repository: DataFetcher,
    val logger: CompositeLogger,
) {
    var basePath: String? = null
    val cueIndex = WebVttThumbnailParser()

    suspend fun fetchAndParse(url: String?) {
        cueIndex.cues.clear()
        cueIndex.bucketIndex.clear()
        // A null or blank URL leaves the index empty and basePath null.
        if (url == null || url.isBlank()) {
            basePath = null
            return
        }
        basePath = try {
            // For example, "a/b/track.vtt" yields "a/b/".
            val endIndex = url.lastIndexOf("/")
            url.substring(0, endIndex + 1)
        } catch (e: Exception) {
            null
        }
        try {
            // Fetch and parse failures are logged rather than thrown.
            val bytes = repository.fetchBytes(url)
            cueIndex.parseWebVtt(bytes)
        } catch (e: Exception) {
            logger.logException("", e)
        }
    }
}
