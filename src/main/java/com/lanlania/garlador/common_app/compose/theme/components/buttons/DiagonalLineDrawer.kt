package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.sqrt

/**
 * A helper class that implements the [Function1] interface to define a custom drawing operation
 * for an animated diagonal line effect on a [ContentDrawScope].
 *
 * The content is drawn first, then the line is drawn from one corner of a centered square towards the opposite corner.
 * Its length is animated based on the provided [progress] animatable.
 *
 * @param progress An [Animatable] representing the animation progress (0f to 1f).
 * @param firstColor The color of the main line.
 * @param inset The distance in dp by which the second line is offset from the main line.
 * @param secondColor The color of the offset line.
 */
internal class DiagonalLineDrawer(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val firstColor: Color,
    private val inset: Float,
    private val secondColor: Color,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            // The content is drawn first so both lines sit on top of the icon.
            drawContent()

            // Example: on a 24x24 canvas the square is 24. Each axis spans 24/√2 ≈ 16.97, and the
            // line starts at (24 − 16.97)/2 ≈ 3.51. At full progress it runs from (3.51, 3.51) to
            // (20.49, 20.49), a length of 24.
            val canvasSize = size // Get the canvas size

            // Define a drawing square based on the smaller dimension of the canvas to ensure the line fits.
            val squareDimen = minOf(canvasSize.width, canvasSize.height)

            // Length of the line at full progress.
            val diagonalLength = squareDimen / sqrt(2f)

            // Offset that centers the line inside the square.
            val startOffset = (squareDimen - diagonalLength) / 2

            // These variables will define the start and end points of our line.
            val lineStartX: Float
            var lineStartY: Float
            val lineEndX: Float
            var lineEndY: Float

            // Calculate the current position of the line's end point.
            // As 'progress' goes from 0 to 1, the line grows from its start to its full length.
            val partDiagonalX = progress.value * diagonalLength
            // progress is read during drawing, so each animation frame redraws this layer without
            // recomposing.
            val partDiagonalY = progress.value * diagonalLength

            // Diagonal from TOP_START to BOTTOM_END
            lineStartX = startOffset
            lineStartY = startOffset
            lineEndX = startOffset + partDiagonalX
            lineEndY = startOffset + partDiagonalY

            // Draw main diagonal line
            drawLine(
                color = firstColor,
                start = Offset(lineStartX, lineStartY),
                end = Offset(lineEndX, lineEndY),
                strokeWidth = 1.5.dp.toPx(),
            )

            // Draw a second line offset from the main diagonal line
            val inset1 = inset.dp.toPx()
            // Shifting by the inset right and up moves the line inset·√2 away, perpendicular to
            // the first. With 1.5/√2 dp that is 1.5 dp, one stroke width, so the two strokes touch
            // edge to edge.
            drawLine(
                color = secondColor,
                start = Offset(lineStartX + inset1, lineStartY - inset1),
                end = Offset(lineEndX + inset1, lineEndY - inset1),
                strokeWidth = 1.5.dp.toPx(),
            )
        }
    }
}
