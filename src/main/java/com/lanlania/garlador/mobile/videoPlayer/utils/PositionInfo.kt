/*
 * Bundles playback position, buffered position and duration as one value.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

data class PositionInfo(val position: Long, val bufferedPosition: Long, val duration: Long)
