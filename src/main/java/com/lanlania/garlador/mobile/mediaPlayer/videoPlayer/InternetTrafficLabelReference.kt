/*
 * Adapts a VideoPlayerActivity into a function on MediaPlayerLabelContent, so calling it passes
 * each label to the activity's setContentInternetTrafficButton.
 */
package com.lanlania.garlador.mobile.mediaPlayer.videoPlayer

import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.model.MediaPlayerLabelContent

internal class InternetTrafficLabelReference(private val activity: VideoPlayerActivity) :
    (MediaPlayerLabelContent) -> Unit {
    fun bindInternetTrafficLabel(it: MediaPlayerLabelContent) =
        activity.setContentInternetTrafficButton(it)

    override fun invoke(p1: MediaPlayerLabelContent) {
        bindInternetTrafficLabel(p1)
    }
}
