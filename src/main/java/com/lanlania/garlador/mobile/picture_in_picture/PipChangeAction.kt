package com.lanlania.garlador.mobile.picture_in_picture

/**
 * What a picture-in-picture change asks of the player: restore the media session, or a control
 * pressed in the picture-in-picture window.
 */
enum class PipChangeAction {
    RestoreMediaSession,
    NextClicked,
    PreviousClicked,
    PlayClicked,
    PauseClicked
}
