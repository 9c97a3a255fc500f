/*
 * Applies the shared setup for loading a URL into an ImageView to a Coil request builder. That
 * setup covers the URL with its headers, a crossfade, optional rounding or circle crop, callbacks,
 * a placeholder and the view target. It is invoked as a function on a fresh builder, and the
 * caller builds and enqueues the result.
 */
package com.lanlania.garlador.common.utils

import android.content.res.Resources
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.request.ImageRequest
import coil.target.ImageViewTarget

/**
 * Configurer class that handles ImageRequest setup
 */
internal class ImageRequestConfigurer(
    private val url: String,
    private val crossfadeDuration: Int,
    private val circleCrop: Boolean,
    private val roundedCorners: Boolean,
    private val cornerRadius: Int,
    private val onStartCallback: (() -> Unit)?,
    private val onErrorCallback: ((throwable: Throwable) -> Unit)?,
    @DrawableRes private val placeholderResId: Int?,
    private val imageView: ImageView
) : Function1<ImageRequest.Builder, ImageRequest.Builder> {

    override fun invoke(builder: ImageRequest.Builder): ImageRequest.Builder {
        return builder.apply {
            with(ImageLoaderHelper) { setUrlWithHeaders(url) }
            crossfade(true)
            crossfade(crossfadeDuration)

            // The corner radius is given in dp and scaled by the system display density, so 4 at
            // density 2.75 becomes 11 pixels.
            val radius = (cornerRadius * Resources.getSystem().displayMetrics.density).toInt()
            ImageLoaderHelper.applyTransformations(this, circleCrop, roundedCorners, radius)

            if (onStartCallback != null || onErrorCallback != null) {
                listener(ImageRequestCallbacks(onStartCallback, onErrorCallback))
            }

            this@ImageRequestConfigurer.placeholderResId?.let { placeholder(it) }
            target(ImageViewTarget(imageView))
        }
    }
}
