package com.lanlania.garlador.mobile.videoPlayer

import app.player.model.PlayingMediaInfo

/** Reads the player's current media state when a gesture needs it. */
fun interface PlayerStateFlowProvider {
    fun invoke(): PlayingMediaInfo
}
