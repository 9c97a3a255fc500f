/*
 * Provides Compose helpers for showing remote images through Coil and for building the image URLs
 * they load. AsyncImage draws a fixed labelled box in preview mode; otherwise it builds and
 * remembers an ImageRequest carrying the shared headers, an SVG decoder for .svg strings and the
 * loader's transformations, then hands it to Coil's AsyncImage. imageUrl trims an address and
 * either normalizes it (SVG) or passes it to ImageLoaderHelper.buildUrl with the size, anchor and
 * watermark options. The pixel and dp variants both end in imageUrl, the dp one after converting
 * to pixels with the current density.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.garlador.model.enums.AnchorType
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.common.utils.ImageUrlUtils
import imageloader.ImageLoaderBuilder
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector
import app.ui.compose.ResourceTextStyles

/**
 * Loads data with Coil, forwarding every display and callback parameter unchanged; fallback
 * defaults to the error painter, so a null model shows the same painter as a failed load unless
 * one is given.
 */
@Composable
fun AsyncImage(
    data: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onStart: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    imageLoader: ImageLoaderBuilder = ImageLoaderBuilder.Default,
) {
    // In preview mode no request is built, so no network or loader work happens and the given
    // modifier sizes a placeholder box.
    if (LocalInspectionMode.current) {
        Box(
            modifier = modifier.background(ColorPalette.slateBlue, RectangleShape),
        ) {
            Text(
                text = "Async Image (Preview)",
                modifier = Modifier.wrapContentSize().align(Alignment.Center),
                style = ResourceTextStyles.primaryTextStyle.copy(
                    color = ColorPalette.white,
                    fontSize = 25.sp,
                ),
            )
        }
        return
    }
    val context = LocalContext.current
    // The request is rebuilt only when data, imageLoader or context changes; headers and
    // transformations are read at build time, so later changes to them take effect only on the
    // next rebuild.
    val request =
        remember(
            data,
            imageLoader,
            context,
        ) {
            val requestBuilder = ImageRequest.Builder(context)
                .data(data)
            for ((key, value) in ImageLoaderHelper.headerProvider.headers) {
                requestBuilder.addHeader(key, value)
            }
            // Only String data is checked, case-insensitively, so "A.SVG" gets the decoder while a
            // Uri or other model ending in .svg does not.
            if (data is String && data.endsWith(".svg", ignoreCase = true)) {
                requestBuilder.decoderFactory(SvgDecoder.Factory())
            }
            val transformations = imageLoader.transformations(context)
            // The transformations call is skipped for an empty list, leaving the builder's default
            // transformations in place.
            if (transformations.isNotEmpty()) {
                requestBuilder.transformations(*transformations.toTypedArray())
            }
            requestBuilder.build()
        }

    coil.compose.AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        onLoading = onStart,
        onSuccess = onSuccess,
        onError = onError,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
    )
}

/**
 * Returns a new solid painter in the current scheme's disabled color on each call, suited to the
 * placeholder or error slots above.
 */
@Composable
fun colorPainter(): ColorPainter {
    return ColorPainter(
        color = ColorSchemeSelector.LocalColorScheme.current.disabledColor,
    )
}

/**
 * Returns null for a null or blank address; the result is remembered per argument set, so the
 * helpers run again only when an argument changes.
 */
@Composable
fun imageUrl(
    imageAddress: String?,
    width: Int?,
    height: Int?,
    anchorType: AnchorType = AnchorType.MiddleCenter,
    isRequiredWatermark: Boolean = false,
    forceNotUseImageServer: Boolean = false,
): String? {
    return remember(
        imageAddress,
        width,
        height,
        anchorType,
        isRequiredWatermark,
        forceNotUseImageServer,
    ) {
        if (imageAddress.isNullOrBlank()) {
            null
        } else {
            // Trims every character up to and including space, so control characters such as tabs
            // and newlines go as well as blanks.
            val url = imageAddress.trim { it <= ' ' }
            if (url.endsWith(".svg", ignoreCase = true)) {
                // SVG addresses skip the size, anchor and watermark options entirely; they are
                // only normalized, or returned as trimmed when the image server is forced off.
                if (forceNotUseImageServer.not()) {
                    ImageUrlUtils.normalize(url)
                } else {
                    url
                }
            } else {
                ImageLoaderHelper.buildUrl(
                    url,
                    width.takeIf { it != -1 },
                    height.takeIf { it != -1 },
                    anchorType.value,
                    forceNotUseImageServer,
                    isRequiredWatermark,
                )
            }
        }
    }
}

@Composable
fun imageUrlForPxSize(
    imageAddress: String?,
    size: IntSize,
    anchorType: AnchorType = AnchorType.MiddleCenter,
    isRequiredWatermark: Boolean = false,
    forceNotUseImageServer: Boolean = false,
    ): String? = imageUrl(
        imageAddress = imageAddress,
        width = size.width,
        height = size.height,
        anchorType = anchorType,
        isRequiredWatermark = isRequiredWatermark,
        forceNotUseImageServer = forceNotUseImageServer,
    )

/**
 * Converts the dp size with the current density, e.g. 100.dp at density 2.5 gives 250 px, and uses
 * imageUrl's default anchor, watermark and server options.
 */
@Composable
fun imageUrlForDpSize(
    imageAddress: String?,
    size: DpSize,
): String? {
    val density = LocalDensity.current
    val widthPx = with(density) { size.width.roundToPx() }
    val heightPx = with(density) { size.height.roundToPx() }
    return imageUrl(imageAddress, widthPx, heightPx)
}
