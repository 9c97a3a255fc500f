/*
 * Adjusts the music stream volume through the platform AudioManager, stepping it up or down by a
 * fixed fraction of the stream's maximum and clamping each new value into the stream's range.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

import android.media.AudioManager

class AudioManagerWrapper(private val audioManager: AudioManager) {

    val maxVolume: Int by lazy { audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) }
    /**
     * The step is 5% of the maximum, truncated, but never below 1: a maximum of 15 gives 0.75,
     * which truncates to 0 and is raised to 1, while a maximum of 40 gives 2.
     */
    private val volumeChangeStep: Int by lazy {
        val maxVolumeInt = maxVolume
        val stepAsDouble = maxVolumeInt.toFloat() * 0.05f
        stepAsDouble.toInt().coerceAtLeast(1) // حداقل تغییر باید ۱ باشد
    }

    /**
     * A result below zero is clamped to 0 by setVolume.
     */
    fun decreaseVolume() {
        setVolume(getCurrentVolume() - volumeChangeStep)
    }

    fun getCurrentVolume(): Int {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    fun increaseVolume() {
        setVolume(getCurrentVolume() + volumeChangeStep)
    }

    fun setVolume(volume: Int) {
        val max = maxVolume
        // A zero maximum leaves no range to set, so nothing changes.
        if (max == 0) return

        val currentVolume = getCurrentVolume()

        // اگر هدف تغییر صدا همان مقدار فعلی است، کاری انجام نده
        if (currentVolume == volume) return

        // Flags are 0, so no volume UI flag is passed.
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            // مقدار جدید را محدود می‌کند.
            volume.coerceIn(0, max), 0)
    }
}
