package com.lanlania.garlador.common.utils.svg

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import coil.target.ImageViewTarget

// Switches the view to a software layer while an SVG drawable is shown, and back to no layer on error.
class SvgSoftwareLayerSetter(private val imageView: ImageView ) : ImageViewTarget(imageView) {
    override fun onSuccess(result: Drawable) {
        // Set before the drawable is attached, so its first draw already uses software rendering.
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE , null)
        super.onSuccess(result)
    }
    override fun onError(error: Drawable?) {
        // A failed load drops the software layer instead of keeping it.
        imageView.setLayerType(View.LAYER_TYPE_NONE , null)
        super.onError(error)
    }
}
