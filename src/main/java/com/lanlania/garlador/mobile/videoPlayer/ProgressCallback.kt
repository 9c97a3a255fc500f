package com.lanlania.garlador.mobile.videoPlayer

interface ProgressCallback {
    /**
     * Reports the current playback position in milliseconds.
     */
    fun onProgress(progressMillis: Long)
}
