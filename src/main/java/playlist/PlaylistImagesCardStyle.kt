/*
 * Bundles the sizing, shape, overlap and shadow settings that PlaylistImages reads when it draws
 * its stack of overlapping cards.
 */
package playlist

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

data class PlaylistImagesCardStyle(
    val overlap: Float,
    val maxVisibleImages: Int,
    val imageSize: DpSize,
    val iconSize: DpSize,
    val itemShape: Shape,
    val blurRadius: Dp,
    val spreadRadius: Dp,
)
