/*
 * Defines the fixed set of playback commands that picture-in-picture control buttons can send.
 */
package com.lanlania.garlador.mobile.picture_in_picture

sealed class MediaControlAction {
    object TenSecondsForward : MediaControlAction()

    object Pause : MediaControlAction()

    object Play : MediaControlAction()

    object TenSecondsRewind : MediaControlAction()

    object SkipAdEpisode : MediaControlAction()
}
