/*
 * Wraps the controller in a lambda that reads the current position on every call.
 */
package com.lanlania.garlador.mobile.videoPlayer

import playback.MediaController

internal fun currentPositionGetter(controller: MediaController): () -> Long = { controller.getCurrentPosition() }
