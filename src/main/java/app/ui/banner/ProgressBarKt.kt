/*
 * Draws a horizontal progress bar in a Canvas. The clipped background is filled with
 * progressWidth, and CoverDrawScopeAction (kind 0) paints the fraction returned by progress in the
 * totalWidth color.
 */
package app.ui.banner

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import shapes.CommonShapes

@Composable
fun ProgressBar(
    modifier:Modifier,
    totalWidth:Color,
    progressWidth:Color,
    progress:() -> Float,
    shape:Shape=CommonShapes.standard)
{
    // The draw callback is rebuilt only when the progress lambda or the totalWidth color changes;
    // the color travels as its raw packed bits.
    val onDraw = remember(progress, totalWidth) {
        CoverDrawScopeAction(progress, totalWidth.value.toLong(), 0)
    }
    Canvas(
        modifier = modifier.clip(shape).background(color = progressWidth, shape = RectangleShape),
        onDraw = onDraw
    )
}
