/*
 * Declares three callbacks: source and quality changes as strings, and close.
 */
package com.lanlania.garlador.mobile.videoPlayer

interface VideoPlayerCallback {
    fun onSourceChanged(source: String)
    fun onQualityChanged(quality: String)
    fun onClose()
}
