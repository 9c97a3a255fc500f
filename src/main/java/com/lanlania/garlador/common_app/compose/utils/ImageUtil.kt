package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImagePainter
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common.model.AnchorType
import com.lanlania.garlador.common.utils.ImageLoaderHelper

/**
 * Loads an image from the given model, it is implemented using coil.
 * String models are first converted by [ImageLoaderHelper].
 * @param model a URL or an image resource, "https://www.example.com/image.png",
 * "file:asset/preview_image.png" , ...
 * @param contentDescription the description for the image.
 * @param modifier the modifier applied to the image.
 * @param placeholder A placeholder painter to be shown while the image request is loading.
 * @param error A painter to be drawn if the request is unsuccessful.
 * @param fallback The fallback painter passed to coil, defaults to [error].
 * @param onLoading Called when the request starts loading.
 * @param onSuccess Called if the request completes successfully.
 * @param onError Called if the request is unsuccessful.
 * @param alignment How to align the image within its bounds.
 * @param contentScale How to scale the image if it's not the same size as the composable.
 * @param alpha Float value from 0 and 1 that is optionally applied to the image when drawing.
 * @param colorFilter ColorFilter to apply to the image when drawing.
 * @param filterQuality Drawing filter quality to use when drawing a bitmap.
 */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) {

    val context = LocalContext.current
    coil.compose.AsyncImage(
        model = remember(model, context) {
            // Keyed on model and context, so a String is converted again only when either changes;
            // non-String models are passed through unchanged.
            if (model is String) ImageLoaderHelper.createImageModel(model, context)
            else model
        },
        contentDescription,
        modifier,
        placeholder,
        error,
        fallback,
        onLoading,
        onSuccess,
        onError,
        alignment,
        contentScale,
        alpha,
        colorFilter,
        filterQuality
    )
}

/**
 * The result is whatever getImageUrl returns, so it may be null. Only -1 is dropped; a width or
 * height of 0 is still passed on.
 */
fun String.buildImageUrl(
    width: Int?,
    height: Int?,
    anchorType: AnchorType,
    withGrayColor: Boolean,
    isAbsoluteUrl: Boolean,
): String? = ImageLoaderHelper.buildImageUrl(
    url = this,
    // -1 means the dimension is not sent
    width = width?.takeIf { it != -1 },
    height = height?.takeIf { it != -1 },
    anchor = anchorType.value,
    isAbsoluteUrl = isAbsoluteUrl,
    grayscale = withGrayColor
)

@Composable
fun painterPlaceholder() =
    ColorPainter(LocalApplicationColors.current.disabledColor)

/**
 * Recomputed only when one of the six inputs changes; otherwise the remembered URL is reused.
 */
@Composable
fun rememberImageUrl(
    urlPath: String?,
    width: Int?,
    height: Int?,
    type: AnchorType = AnchorType.MiddleCenter,
    withGrayColor: Boolean = false,
    isAbsoluteUrl: Boolean = false,
): String? = remember(urlPath, width, height, type, withGrayColor, isAbsoluteUrl) {
    // A null, empty or whitespace-only path such as "  " yields null without calling the helper.
    if (urlPath.isNullOrBlank()) null
    else urlPath.buildImageUrl(
        width=width,
        height=height,
        anchorType=type,
        withGrayColor=withGrayColor,
        isAbsoluteUrl=isAbsoluteUrl,
    )
}

/**
 * IntSize is already in pixels, so its width and height are forwarded unchanged.
 */
@Composable
fun rememberImageUrl(
    urlPath: String?,
    size: IntSize,
    type: AnchorType = AnchorType.MiddleCenter,
    withGrayColor: Boolean = false,
    isAbsoluteUrl: Boolean = false,
): String? = rememberImageUrl(
    urlPath = urlPath,
    width = size.width,
    height = size.height,
    type = type,
    withGrayColor = withGrayColor,
    isAbsoluteUrl = isAbsoluteUrl,
)

@Composable
fun rememberImageUrl(
    urlPath: String?,
    size: DpSize,
    type: AnchorType = AnchorType.MiddleCenter,
    withGrayColor: Boolean = false,
    isAbsoluteUrl: Boolean = false,
): String? {
    // Dp sizes are turned into pixels with the current density, e.g. 100.dp at density 2.625 is
    // 262.5 and rounds to 263 px.
    val density = LocalDensity.current
    return rememberImageUrl(
        urlPath = urlPath,
        width = with(density) { size.width.roundToPx() },
        height = with(density) { size.height.roundToPx() },
        type = type,
        withGrayColor = withGrayColor,
        isAbsoluteUrl = isAbsoluteUrl,
    )
}

/**
 * The image request for [imageUrl] at [size] pixels, with coil's cross-fade when [crossFadeEnabled];
 * a blank url gives a request without data.
 */
@Composable
fun sizedImageUrl(
    imageUrl: String?,
    size: IntSize,
    crossFadeEnabled: Boolean,
): coil.request.ImageRequest {
    val context = LocalContext.current
    val url = rememberImageUrl(urlPath = imageUrl, size = size)
    return remember(url, crossFadeEnabled, context) {
        (url?.let { ImageLoaderHelper.createImageModel(it, context).newBuilder() }
            ?: coil.request.ImageRequest.Builder(context))
            .crossfade(crossFadeEnabled)
            .build()
    }
}

/** The image request for [imageUrl] at [size], its dp turned into pixels with the current density, cross-fading. */
@Composable
fun sizedImageUrl(imageUrl: String?, size: DpSize): coil.request.ImageRequest {
    val density = LocalDensity.current
    return sizedImageUrl(imageUrl, with(density) { IntSize(size.width.roundToPx(), size.height.roundToPx()) }, true)
}
