/*
 * Draws a playlist as a row of overlapping rounded cards. Each card shows a thumbnail loaded by
 * Coil or, on the last card only, a logo placeholder. PlaylistImages always emits maxVisibleImages
 * cards into OverlappingRow and maps the image URLs in reverse, so the first image lands on the
 * last card. rememberPlaylistImagesCardStyle builds and caches the style object that
 * PlaylistImages reads, and the private constants supply its default sizes, shape and shadow
 * color.
 */
package playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.collections.immutable.ImmutableListWithBuilder
import com.lanlania.garlador.common_app.compose.common.shadow
import com.lanlania.garlador.common_app.compose.utils.imageUrlForDpSize
import coil.compose.AsyncImage
import layouts.OverlappingRow

private val cardSize = DpSize(width = 130.dp, height = 192.dp)
private val thumbnailSize = DpSize(width = 40.dp, height = 60.dp)
private val placeholderSize = DpSize(width = 48.dp, height = 48.dp)
private val iconSize = DpSize(width = 26.dp, height = 26.dp)
private val spacing = 8.dp
private val padding = 4.dp
private val shape = RoundedCornerShape(size = 6.dp)
private val overlayColor = ColorPalette.black.copy(alpha = .6f)

/**
 * Draws one card as a shadowed slate-blue background in the given shape. A cropped image fills it
 * when the URL is non-empty; otherwise a centered white logo appears if showPlaceholder is set,
 * and the card stays bare if it is not.
 */
@Composable
private fun PlaylistImageCard(
    modifier: Modifier,
    placeholderModifier: Modifier,
    thumbnailUrl: String?,
    showPlaceholder: Boolean,
    shape: Shape,
    blurRadius: Dp,
    spreadRadius: Dp,
    shadowColor: Color = overlayColor,
) {
    Box(
        modifier = modifier
            .shadow(shadowColor, blurRadius, spreadRadius, shape)
            .background(color = ColorPalette.slateBlue, shape = shape),
    ) {
        if (thumbnailUrl != null && thumbnailUrl.isNotEmpty()) {
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                model = thumbnailUrl,
                contentDescription = stringResource(id = R.string.loading_playlist_item_data),
                contentScale = ContentScale.Crop
            )
        } else if (showPlaceholder) {
            Icon(
                painter = painterResource(R.drawable.ic_logo),
                contentDescription = null,
                modifier = placeholderModifier.align(Alignment.Center),
                tint = Color.White
            )
        }
    }
}

@Composable
fun PlaylistImages(
    images: ImmutableListWithBuilder<String?>,
    modifier: Modifier = Modifier,
    itemModifier: Modifier,
    style: PlaylistImagesCardStyle,
) {
    // The card count comes from the style, not from images, so a short list still fills every
    // slot. With 4 slots and 2 images, cards 0 and 1 get getOrNull(3) and getOrNull(2), which are
    // both null, while cards 2 and 3 get images 1 and 0.
    val imagesCount = style.maxVisibleImages
    val lastIndex = imagesCount - 1

    // Clipping the whole row to the item shape also trims any card shadow that reaches past the
    // row's edges.
    OverlappingRow(
        modifier = modifier.clip(style.itemShape),
        overlapFactor = style.overlap,
    ) {
        // Only the card at lastIndex may show the placeholder, and only when it has no image URL.
        repeat(times = imagesCount) { index ->
            PlaylistImageCard(
                modifier = itemModifier.size(style.imageSize),
                placeholderModifier = Modifier.size(style.iconSize),
                thumbnailUrl = images.getOrNull(lastIndex - index).imageUrlForDpSize(style.imageSize),
                showPlaceholder = index == lastIndex,
                shape = style.itemShape,
                blurRadius = style.blurRadius,
                spreadRadius = style.spreadRadius,
            )
        }
    }
}

@Composable
fun rememberPlaylistImagesCardStyle(
    overlapFactor: Float = .5f,
    maxVisibleImages: Int = 4,
    imageSize: DpSize = cardSize,
    iconSize: DpSize = placeholderSize,
    itemShape: Shape = shape,
    blurRadius: Dp = spacing,
    spreadRadius: Dp = padding,
): PlaylistImagesCardStyle {
    // Keyed on every parameter, so the same style instance survives recompositions until any
    // argument changes.
    return remember(
        overlapFactor,
        maxVisibleImages,
        imageSize,
        iconSize,
        itemShape,
        blurRadius,
        spreadRadius
    ) {
        PlaylistImagesCardStyle(
            overlap = overlapFactor,
            maxVisibleImages = maxVisibleImages,
            imageSize = imageSize,
            iconSize = iconSize,
            itemShape = itemShape,
            blurRadius = blurRadius,
            spreadRadius = spreadRadius,
        )
    }
}
