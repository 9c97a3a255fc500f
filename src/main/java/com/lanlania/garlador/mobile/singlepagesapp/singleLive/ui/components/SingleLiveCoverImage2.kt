/*
 * Picks a live screen's cover path by window size and loads it cropped to the style's size, ratio
 * and background.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.live.model.SingleLiveScreenUiModel
import com.lanlania.garlador.common.model.AnchorType
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles

/** The live's cover: portrait on a compact window, landscape otherwise, else the trailer's still. */
@Composable
fun SingleLiveCoverImage(modifier: Modifier = Modifier, styles: SingleLiveStyles, singleLiveUiModel: SingleLiveScreenUiModel) {
    // The window size class decides the orientation: portrait images on a compact window,
    // landscape images on any other.
    val compact = LocalAppWindowSizeClass.current.isCompactWindow()
    val path = with(singleLiveUiModel) {
        // Within the chosen orientation the cover wins and the trailer's background image is the
        // fallback; there is no fallback across orientations, so if both are null the path is
        // null.
        if (compact) coverPortrait ?: backgroundTrailerPortraitImageUrl else coverLandscape ?: backgroundTrailerLandscapeImageUrl
    }
    // The URL is asked for at the style's image size anchored at the top centre, and the crop is
    // aligned to the top centre too, so a cut keeps the top of the picture; the background colour
    // fills the box behind the image.
    AsyncImage(
        model = rememberImageUrl(path, styles.imageSize.width, styles.imageSize.height, AnchorType.TopCenter),
        contentDescription = null,
        modifier = modifier.fillMaxWidth().aspectRatio(styles.aspectRatio).background(styles.backgroundColor),
        contentScale = ContentScale.Crop,
        alignment = Alignment.TopCenter,
    )
}
