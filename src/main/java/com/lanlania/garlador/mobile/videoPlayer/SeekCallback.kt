/*
 * Declares seek requests to a position, over a range, or by an offset, all in milliseconds.
 */
package com.lanlania.garlador.mobile.videoPlayer

interface SeekCallback {
    fun onSeekTo(milliseconds: Long)

    fun onSeekRange(startMillis: Long, endMillis: Long)

    fun onSeekBy(milliseconds: Long)
}
