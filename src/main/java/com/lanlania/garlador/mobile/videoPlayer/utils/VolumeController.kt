/*
 * Reads and sets the music stream volume in whole steps from 0 up to the stream maximum. setVolume
 * does nothing when the maximum is 0 or the volume already matches, and otherwise clamps the value
 * into range.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

import android.media.AudioManager

class VolumeController(val audioManager: AudioManager) {
    val maxVolume by lazy { audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) }

    /**
     * This is 5% of the maximum, truncated; a maximum of 15 gives 0.
     */
    val volumeSteps by lazy {
        ((maxVolume.toFloat() / 100) * 5).toInt()
    }

    fun setVolume(volume: Int) {
        if (maxVolume == 0) return
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != volume) {
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                volume.coerceIn(0, maxVolume),
                0
            )
        }
    }

    fun currentVolume(): Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
}
