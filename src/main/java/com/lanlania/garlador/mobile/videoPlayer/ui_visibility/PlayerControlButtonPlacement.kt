package com.lanlania.garlador.mobile.videoPlayer.ui_visibility

import app.compose.screens.PlayerControlButton

/** In portrait only the episode steps and the live badge stay on the bottom bar. */
val PlayerControlButton.isShownInPortrait: Boolean
    get() = this is PlayerControlButton.NextEpisode || this is PlayerControlButton.PreviousEpisode ||
        this is PlayerControlButton.LiveBlinking

/** A locked player keeps only the live badge. */
val PlayerControlButton.isHiddenWhenLocked: Boolean
    get() = this !is PlayerControlButton.LiveBlinking
