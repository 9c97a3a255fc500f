/*
 * Adapts a Coil image request listener to one callback that receives the loaded drawable on
 * success; an error never reaches the callback.
 */
package com.lanlania.garlador.common.utils

import android.graphics.drawable.Drawable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class ComposeCallbackListener(
    private val callback: (Drawable?) -> Unit
) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
        callback(result.drawable)
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
    }
}
