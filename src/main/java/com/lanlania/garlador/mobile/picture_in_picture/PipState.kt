package com.lanlania.garlador.mobile.picture_in_picture

/**
 * IdleState carries no flag; Ad tracks only whether skipping is allowed, not playback.
 */
sealed class PipState {
    object IdleState: PipState()
    data class Normal(val isPlaying: Boolean): PipState()
    data class Live(val isPlaying: Boolean): PipState()
    data class Ad(val canSkip: Boolean): PipState()
}
