package com.lanlania.garlador.mobile.videoPlayer

interface ProgressCallback {
    /**
     * Hands on the media id the player's no-internet page was shown for (its retry).
     */
    fun onProgress(progressMillis: Long)
}
