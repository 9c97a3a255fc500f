/*
 * Closed set of PiP states: idle, normal or live playback with a playing flag, and an ad with a
 * skip flag.
 */
package com.lanlania.garlador.mobile.picture_in_picture

sealed class PipState {
    object IdleState: PipState()
    data class NormalState(val isPlaying: Boolean): PipState()
    data class LiveState(val isPlaying: Boolean): PipState()
    data class AdState(val canSkip: Boolean): PipState()
}
