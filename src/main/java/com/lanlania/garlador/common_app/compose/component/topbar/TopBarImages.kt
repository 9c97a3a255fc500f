/*
 * Loads a cropped, top-anchored header image sized to the top bar, and picks which image URL a
 * cover state shows for an orientation.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.garlador.model.enums.AnchorType
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.imageUrlForPxSize

@Composable
fun TopBarImage(
    modifier: Modifier,
    dimens: TopBarDimens,
    imageUrl: String,
    isPortrait: Boolean,
) {
    val size = dimens.size
    // Treats the dimens size as dp and rounds it to pixels, so a width of 360 at density 2 asks
    // for 720 px.
    val pxSize = with(LocalDensity.current) {
        IntSize(size.width.dp.roundToPx(), size.height.dp.roundToPx())
    }
    AsyncImage(
        model = imageUrlForPxSize(
            url = imageUrl,
            size = pxSize,
            anchor = AnchorType.TopCenter,
            isPortrait = isPortrait,
        ),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun selectImageUrl(state: CoverTopBarState, isPortrait: Boolean) =
    remember(state, isPortrait) {
        val video = if (isPortrait) state.backgroundTrailerPortrait else state.backgroundTrailerLandscape
        var image = if (isPortrait) state.coverPortrait else state.coverLandscape
        // A non-empty trailer video for this orientation switches to the trailer's image URL even
        // when that URL is null, so the result can be null.
        if (!video.isNullOrEmpty()) {
            image = if (isPortrait) state.backgroundTrailerPortraitImageUrl else state.backgroundTrailerLandscapeImageUrl
        }
        image
    }
