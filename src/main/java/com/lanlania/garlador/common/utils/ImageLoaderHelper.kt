package com.lanlania.garlador.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import coil.dispose
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.lanlania.garlador.common.core.ValueHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ImageLoaderHelper : KoinComponent {

    private val koinDependency: ValueHolder by inject()

    /**
     * The same cornerRadius is applied to all four corners.
     */
    fun applyTransformations(request: ImageRequest.Builder, circleCrop: Boolean, roundedCorners: Boolean, cornerRadius: Int) {
        if(roundedCorners) {
            request.transformations(RoundedCornersTransformation(
                topLeft = cornerRadius.toFloat(),
                topRight = cornerRadius.toFloat(),
                bottomLeft = cornerRadius.toFloat(),
                bottomRight = cornerRadius.toFloat()
            ))
        }
        if(circleCrop) {
            request.transformations(CircleCropTransformation())
        }
    }

    /**
     * Sets the [url] as the data of this request and adds the headers provided by the injected [ValueHolder].
     */
    fun ImageRequest.Builder.setUrlWithHeaders(url: String) {
        // The header holder is resolved on each call, so every request gets the header map as it
        // is at build time.
        val headersHolder: ValueHolder by inject()
        val headers = headersHolder.value as? Map<String, String> ?: emptyMap()
        // The URL is set before the headers, and each map entry is added as its own header. An
        // empty map adds nothing.
        this.data(url)

        headers.forEach { (key, value) ->
            this.addHeader(key, value)
        }
    }

    /**
     * The model handed to coil for a String address: a request for [url] carrying the same
     * headers as the other image requests.
     */
    fun createImageModel(url: String, context: Context): ImageRequest =
        ImageRequest.Builder(context).apply { setUrlWithHeaders(url) }.build()

    /**
     * Builds an image URL with optional resize, anchor, and grayscale effects.
     *
     * @param url The base image URL (relative or absolute)
     * @param width Desired width in pixels
     * @param height Desired height in pixels
     * @param anchor Anchor position (default: "middlecenter")
     * @param isAbsoluteUrl If true, skips `.toAbsoluteUrl()` (already absolute)
     * @param grayscale If true, applies grayscale effect
     *
     * @return Final URL with resize + grayscale parameters.
     */
    fun buildImageUrl(
        url: String,
        width: Int? = null,
        height: Int? = null,
        anchor: String = "middlecenter",
        isAbsoluteUrl: Boolean = false,
        grayscale: Boolean = false
    ): String {
        // The query is always started with "?", so url must not already carry a query string.
        val sb = StringBuilder(url)
        // True when a resize query has been started, which decides the grayscale separator.
        val isFirst = width != null || height != null

        // Resize parameters
        if (isFirst) {
            // Example: "a.jpg" with width 300 and no height gives
            // "a.jpg?anchor=middlecenter&crop=auto&scale=both&w=300".
            sb.append("?anchor=").append(anchor)
                .append("&crop=auto&scale=both")

            if (width != null) sb.append("&w=").append(width)
            if (height != null) sb.append("&h=").append(height)
        }

        // Grayscale parameter
        if (grayscale) {
            // Without resize parameters the grayscale flag opens the query itself.
            sb.append(if (isFirst) "&" else "?")
                .append("s.grayscale=ry")
        }

        // Convert to absolute URL if needed
        return if (isAbsoluteUrl) sb.toString() else sb.toString().toAbsoluteUrl()
    }

    fun loadImage(
        url: String?,
        imageView: ImageView,
        roundedCorners: Boolean = false,
        resizeWidth: Int? = null,
        resizeHeight: Int? = null,
    ) {
        // Cancels any request still bound to this view, so a reused view cannot later show an
        // older image.
        imageView.dispose()
        // A null or empty URL clears the view instead of keeping its previous image.
        if (url.isNullOrEmpty()) { imageView.setImageDrawable(null) }
        else {
            // Uses the default anchor and a relative URL, with no grayscale.
            val finalUrl = buildImageUrl(url, resizeWidth, resizeHeight, "middlecenter", false, false)
            val context = imageView.context
            val configurer = ImageRequestConfigurer(
                url = finalUrl,
                crossfadeDuration = 0,
                circleCrop = false,
                roundedCorners = roundedCorners,
                cornerRadius = 4,
                onStartCallback = null,
                onErrorCallback = null,
                placeholderResId = null,
                imageView = imageView
            )
            // The raw radius of 4 is converted by the configurer before the transformation uses
            // it.
            val imageRequest = configurer(ImageRequest.Builder(context)).build()

            context.imageLoader.enqueue(imageRequest)
        }
    }

    private suspend fun requestImage(
        context: Context,
        url: String,
        width: Int?,
        height: Int?,
        anchor: String,
        isAbsoluteUrl: Boolean,
        grayscale: Boolean
    ): ImageResult = withContext(Dispatchers.IO) {
        val finalUrl = buildImageUrl(url, width, height, anchor, isAbsoluteUrl, grayscale)
        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context).apply {
            setUrlWithHeaders(finalUrl)
        }.build()
        imageLoader.execute(request)
    }

    /**
     * Loads the image and converts it to a [Bitmap]; returns null when loading fails.
     */
    suspend fun loadToBitmap(
        context: Context,
        url: String,
        width: Int?,
        height: Int?,
        anchor: String,
        isAbsoluteUrl: Boolean,
        grayscale: Boolean
    ): Bitmap? = runCatching {
        // Any exception becomes null, and so does a result with no drawable.
        requestImage(context, url, width, height, anchor, isAbsoluteUrl, grayscale).drawable?.toBitmap()
    }.getOrNull()

    /**
     * Loads the image and reports whether loading succeeded.
     */
    suspend fun loadSuspend(
        context: Context,
        url: String,
        width: Int?,
        height: Int?,
        anchor: String,
        isAbsoluteUrl: Boolean,
        grayscale: Boolean
    ): Boolean =
        requestImage(context, url, width, height, anchor, isAbsoluteUrl, grayscale) is SuccessResult

}
