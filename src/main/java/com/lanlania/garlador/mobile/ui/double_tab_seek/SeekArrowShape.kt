/*
 * Describes four arrow directions for the seek indicator; each direction gives a sliding offset
 * and a chevron path. The chevron is an open three-point polyline. Its two back corners sit
 * strokeInset in from the edges, and its tip position follows progress through lerpClamped. The
 * sign of each offset is opposite to the direction the arrow points.
 */
package com.lanlania.garlador.mobile.ui.double_tab_seek

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import com.lanlania.garlador.mobile.multiprofile.editprofile.lerpClamped

sealed class SeekArrowShape {
    /**
     * For progressWidth 30, ToRight returns (-30, 0), ToLeft (30, 0), ToBottom (0, -30) and ToTop
     * (0, 30).
     */
    abstract fun arrowOffset(progressWidth: Float): Offset

    /**
     * Returns a fresh unclosed Path each call. The caller decides whether to stroke or fill it.
     */
    abstract fun arrowPath(
        width: Float,
        height: Float,
        progress: Float,
        strokeInset: Float
    ): Path

    /**
     * Shape of the arrow for a forward seek.
     */
    data object ToRight : SeekArrowShape() {
        override fun arrowOffset(progressWidth: Float): Offset = Offset(-progressWidth, 0f)

        override fun arrowPath(
            width: Float,
            height: Float,
            progress: Float,
            strokeInset: Float
        ): Path {
            // The tip's x comes from progress over the range strokeInset to width - strokeInset.
            // For example, width 15 and inset 2 bound it to 2..13, while the tip's y stays at the
            // vertical middle.
            val xProgress = progress.lerpClamped(strokeInset, width - strokeInset)
            return Path().apply {
                moveTo(strokeInset, strokeInset)
                lineTo(xProgress, height / 2f)
                lineTo(strokeInset, height - strokeInset)
            }
        }
    }

    /**
     * Shape of the arrow for a rewind.
     */
    data object ToLeft : SeekArrowShape() {
        override fun arrowOffset(progressWidth: Float): Offset = Offset(progressWidth, 0f)

        override fun arrowPath(
            width: Float,
            height: Float,
            progress: Float,
            strokeInset: Float
        ): Path {
            // The bounds are reversed compared with ToRight, so the tip runs from the right inset
            // edge toward the left one, and the back corners sit on the right.
            val xProgress = progress.lerpClamped(width - strokeInset, strokeInset)
            return Path().apply {
                moveTo(width - strokeInset, strokeInset)
                lineTo(xProgress, height / 2f)
                lineTo(width - strokeInset, height - strokeInset)
            }
        }
    }

    /**
     * Arrow pointing downwards.
     */
    data object ToBottom : SeekArrowShape() {
        override fun arrowOffset(progressWidth: Float): Offset = Offset(0f, -progressWidth)

        override fun arrowPath(
            width: Float,
            height: Float,
            progress: Float,
            strokeInset: Float
        ): Path {
            // Progress moves the tip along y here. Width only places the tip at the horizontal
            // middle and the back corners at the top insets.
            val yProgress = progress.lerpClamped(strokeInset, height - strokeInset)
            return Path().apply {
                moveTo(strokeInset, strokeInset)
                lineTo(width / 2f, yProgress)
                lineTo(width - strokeInset, strokeInset)
            }
        }
    }

    /**
     * Arrow pointing upwards.
     */
    data object ToTop : SeekArrowShape() {
        override fun arrowOffset(progressWidth: Float): Offset = Offset(0f, progressWidth)

        override fun arrowPath(
            width: Float,
            height: Float,
            progress: Float,
            strokeInset: Float
        ): Path {
            // The bounds are reversed compared with ToBottom, so the tip rises from the bottom
            // inset edge, and the back corners sit along the bottom.
            val yProgress = progress.lerpClamped(height - strokeInset, strokeInset)
            return Path().apply {
                moveTo(strokeInset, height - strokeInset)
                lineTo(width / 2f, yProgress)
                lineTo(width - strokeInset, height - strokeInset)
            }
        }
    }
}
