/*
 * Fetches a video's saved position in seconds and stores it on the media controller in
 * milliseconds, so 90 becomes 90000. It also sets the start position unless the source is a live
 * stream.
 */
package com.lanlania.garlador.mobile.videoPlayer

import com.garlador.model.APIResult
import sourcecheck.PlayerSourceChecks
import playback.MediaController

import java.util.concurrent.TimeUnit

internal suspend fun VideoPlayerViewModel.loadLastVideoPosition(
    videoId: Long,
    mediaController: MediaController,
) {
    val result = try {
        repository.fetchMediaPosition(videoId)
    } catch (ex: Exception) {
        // A failed fetch returns silently and leaves the controller's last position unchanged.
        return
    }

    try {
        if (result is APIResult.Success) {
            result.data?.let {
                mediaController.lastPosition = TimeUnit.SECONDS.toMillis(it.toLong())
                if (!PlayerSourceChecks.isLiveStream(playerState)) {
                    setStartPosition(mediaController.lastPosition)
                }
            }
        }
    } catch (ex: Exception) {
        return
    }
}
