package com.lanlania.garlador.mobile.videoPlayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs the activity's play/pause animation for each change of the playing state; a newer change cancels a running one. */
class PlayPauseAnimationHandler(private val scope: CoroutineScope) {
    var onPlayingChanged: (suspend (Boolean) -> Unit)? = null
    private var job: Job? = null

    fun playingChanged(isPlaying: Boolean) {
        val action = onPlayingChanged ?: return
        job?.cancel()
        job = scope.launch { action(isPlaying) }
    }
}
