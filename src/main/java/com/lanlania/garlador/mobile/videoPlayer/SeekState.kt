/*
 * Seek states for the player; active is true for time-bar and double-tap seeks and false for
 * NotSeeking.
 */
package com.lanlania.garlador.mobile.videoPlayer

sealed class SeekState(val active: Boolean) {

    data class TimeBarSeek(val position: Long) : SeekState(true)

    data class DoubleTabSeeking(
        val direction: SeekDirection,
        val amount: Long
    ) : SeekState(true)

    data object NotSeeking : SeekState(false)
}
