package com.lanlania.garlador.mobile.videoPlayer

/**
 * Built over the activity's readiness check (a media source is set).
 */
class VideoPlayerFlow(val readyCheck: ReadyCheck)
