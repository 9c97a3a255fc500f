/*
 * Adds lifecycle calls (start, stop, close) and setters for playing state and PipState to the
 * controller contract.
 */
package com.lanlania.garlador.mobile.picture_in_picture

import java.io.Closeable

interface PictureInPictureSession:PictureInPictureController, Closeable {
    fun start()
    fun stop()
    fun setPlaying(isPlaying: Boolean)
    fun setState(state: PipState)
}
