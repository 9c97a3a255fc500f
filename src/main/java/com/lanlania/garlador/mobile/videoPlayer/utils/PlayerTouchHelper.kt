package com.lanlania.garlador.mobile.videoPlayer.utils

/**
 * The activity keeps a slot for it; nothing in the player builds one yet.
 */
class PlayerTouchHelper
