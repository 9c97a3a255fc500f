package com.lanlania.garlador.common.utils

import android.graphics.drawable.Drawable
import coil.target.Target

/** A Coil target that hands the loaded image to [onLoaded]. */
class ImageLoadTarget(private val onLoaded: (Drawable) -> Unit) : Target {
    override fun onSuccess(result: Drawable) {
        onLoaded(result)
    }
}
