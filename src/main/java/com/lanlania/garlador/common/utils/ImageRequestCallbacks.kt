/*
 * Forwards the outcome of a Coil image request to optional caller callbacks; a callback left null
 * is skipped.
 */
package com.lanlania.garlador.common.utils

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Listener class that handles image loading callbacks
 */
internal class ImageRequestCallbacks(
    private val onStartCallback: (() -> Unit)?,
    private val onErrorCallback: ((throwable: Throwable) -> Unit)?
) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // Runs after a successful load.
        onStartCallback?.invoke()
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Hands the failure's throwable to the error callback.
        onErrorCallback?.invoke(result.throwable)
    }
}
