package com.lanlania.garlador.mobile.videoPlayer

/**
 * Held by the activity for its player controller.
 */
class PlayerControllerListener(val activity: VideoPlayerActivity)
