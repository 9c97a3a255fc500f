/*
 * Adapts the TV image requests to the app's loader: center crop is set on the view itself, a
 * missing path with a placeholder shows the placeholder, and only positive sizes reach the loader.
 */
package com.lanlania.garlador.common_tv.utils

import android.content.Context
import android.widget.ImageView
import com.lanlania.garlador.common.utils.ImageLoaderHelper as AppImageLoader

/** The TV screens' image loads, through the app's loader. */
object ImageLoaderHelper {
    fun loadImage(
        context: Context?,
        picturePath: String?,
        imageView: ImageView,
        isCircular: Boolean = false,
        centerCrop: Boolean = false,
        isMemoryCache: Boolean = true,
        isSvg: Boolean = false,
        isDiskCache: Boolean = true,
        placeholderResId: Int? = null,
        width: Int? = null,
        height: Int? = null,
    ) {
        // Without a context nothing happens, not even the placeholder or the crop.
        if (context == null) return
        if (centerCrop) imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // An empty path without a placeholder still goes to the loader.
        if (picturePath.isNullOrEmpty() && placeholderResId != null) {
            imageView.setImageResource(placeholderResId)
            return
        }
        // Sizes from wrap/match layout params (negative) are not sent as a resize.
        AppImageLoader.loadImage(
            picturePath, imageView, isCircular,
            width?.takeIf { it > 0 }, height?.takeIf { it > 0 }
        )
    }
}
