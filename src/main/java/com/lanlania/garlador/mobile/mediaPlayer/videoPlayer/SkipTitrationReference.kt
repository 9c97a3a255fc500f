/*
 * Adapts a VideoPlayerActivity into a (Long) -> Unit that forwards each argument to
 * playerSkipTitration.
 */
package com.lanlania.garlador.mobile.mediaPlayer.videoPlayer

internal class SkipTitrationReference(private val activity: VideoPlayerActivity) :
    (Long) -> Unit {
    fun skipTitration(it: Long) = activity.playerSkipTitration(it)

    override fun invoke(p1: Long) {
        skipTitration(p1)
    }
}
