package com.lanlania.garlador.cover_trailer_player

import androidx.media3.common.Player

/** Plays the url once, without repeating. */
fun CoverTrailerHelper.playUrl(url: String) = CoverTrailerHelper.play(this, url, Player.REPEAT_MODE_OFF)

