package com.lanlania.garlador.mobile.videoPlayer

/**
 * Seeks the player to a position.
 *
 * @param position The ms to seek to.
 */
internal fun VideoPlayerViewModel.seekToHelper(position: Long) {
    // The position is passed through unchanged, with no clamping here.
    seekTo(position)
}
