/*
 * Declares one callback, called to report that playback has ended.
 */
package com.lanlania.garlador.mobile.videoPlayer

interface PlaybackCallback {
    fun onPlaybackEnded()
}
