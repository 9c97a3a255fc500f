/*
 * Adapts a VideoPlayerActivity into a function on MediaPlayerLabelContent, so invoking it passes
 * each label to the activity's setContentSkipTitrationButton.
 */
package com.lanlania.garlador.mobile.mediaPlayer.videoPlayer

import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.model.MediaPlayerLabelContent

internal class SkipTitrationLabelReference(private val activity: VideoPlayerActivity) :
    (MediaPlayerLabelContent) -> Unit {
    fun bindSkipTitrationLabel(it: MediaPlayerLabelContent) =
        activity.setContentSkipTitrationButton(it)

    override fun invoke(p1: MediaPlayerLabelContent) {
        bindSkipTitrationLabel(p1)
    }
}
