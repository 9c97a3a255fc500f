/*
 * Draws the live page's cover: a Box at the style's aspect ratio with background, shadow and
 * gradient overlays, holding an optional video cover and an image. The window size class picks
 * between the compact and wide variants of both the video and image URLs from the model. The image
 * URL goes through f.a and then a top-centre cropping resize. One tuple is shared, handed to the
 * video cover and then checked to decide whether the image is composed.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.A
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.microsoft.clarity.fr.b
import com.microsoft.clarity.jl.f
import com.microsoft.clarity.tm.a
import com.microsoft.clarity.v3.t
import com.lanlania.garlador.common.model.AnchorType
import com.lanlania.garlador.common_app.compose.common.overlayGradient
import com.lanlania.garlador.common_app.compose.common.overlayShadow
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass as LocalAppWindowSize
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.rememberResizedImageUrl
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.top_bar.CoverTopBar

@Composable
fun singleLiveCoverImage(
    modifier: Modifier = Modifier,
    styles: SingleLiveStyles,
    model: b
) {
    val isCompactWindow = isCompactWindow(LocalAppWindowSize.current)
    // The same tuple reaches CoverTopBar and the g() check below, which links the two children.
    val coverTuple = com.microsoft.clarity.tm.b.a()
    val videoUrl = rememberVideoUrl(
        isCompactWindow,
        model
    )
    val coverImageModel = rememberCoverImageModel(
        rememberImageUrl(
            model,
            isCompactWindow
        ),
        styles
    )
    val hasImage = modifier
        .h()
        .aspectRatio(styles.coverAspectRatio)
        .background(styles.backgroundColor)
        .overlayShadow(styles.shadowColor, 0.4f, 10)
        .overlayGradient(styles.shadowColor, 0.2f, 10)
    Box(
        modifier = hasImage,
        contentAlignment = com.microsoft.clarity.b2.c.a_4.o()
    ) {
        if (com.microsoft.clarity.ru.c.a(videoUrl)) {
            showVideoCover(videoUrl, styles, coverTuple)
        }
        // The image is composed after the video, so in the Box it is drawn on top. It is left out
        // while coverTuple.g() is true.
        if (!coverTuple.g()) {
            showImageCover(coverImageModel)
        }
    }
}

@Composable
private fun showVideoCover(
    url: String,
    styles: SingleLiveStyles,
    tuple: a
) {
    CoverTopBar(
        Modifier
            .h()
            .aspectRatio(styles.coverAspectRatio),
        f.a(url),
        tuple
    )
}

@Composable
private fun showImageCover(imageUrl: String?) {
    asyncImage(
        model = if (imageUrl == null) {
            com.microsoft.clarity.kl.c.E1
        } else {
            imageUrl
        },
        contentDescription = null,
        modifier = Modifier
            .h()
            .A(),
        alignment = com.microsoft.clarity.b2.c.a_4.m(),
        contentScale = com.microsoft.clarity.y2.e.a_4.a()
    )
}

@Composable
private fun rememberImageUrl(
    model: b,
    isCompactWindow: Boolean
): String? {
    // Keyed on model and window class, so the URL is recomputed only when either changes. Compact
    // windows use e() and others d(), and a null result skips f.a and stays null.
    return remember(model, isCompactWindow) {
        if (isCompactWindow) {
            model.e()
        } else {
            model.d()
        }.let {
            if (it == null) {
                null
            } else {
                f.a(it)
            }
        }
    }
}

@Composable
private fun rememberVideoUrl(
    isCompactWindow: Boolean,
    model: b
): String? {
    // Compact windows use b() and others a(). Unlike the image URL, this one is not passed through
    // f.a here, because showVideoCover applies f.a itself.
    return remember(model, isCompactWindow) {
        if (isCompactWindow) {
            model.b()
        } else {
            model.a()
        }
    }
}

@Composable
private fun rememberCoverImageModel(
    imageUrl: String?,
    styles: SingleLiveStyles
): String? {
    // Asks for the image at the styles.imageSize dimensions, cropped and anchored at the top
    // centre, so a mismatched source keeps its top edge.
    return rememberResizedImageUrl(
        imageUrl,
        t.g(styles.imageSize),
        t.f(styles.imageSize),
        AnchorType.TopCenter,
        crop = true
    )
}
