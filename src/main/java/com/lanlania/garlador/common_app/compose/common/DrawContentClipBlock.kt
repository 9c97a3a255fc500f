/*
 * Draw step for drawWithContent that paints the content and then, while the animated state is
 * above zero, strokes a rounded rectangle covering the full size. The shared Path is reset and
 * refilled on every call, so a single instance serves every frame.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

class DrawContentClipBlock(
    private val radius: Float,
    private val clip: Path,
    private val state: State<Float>,
    private val paint: Paint,
    private val color: Color
): (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            drawContent()
            if (state.value == 0f) return
            // The corner radius grows with progress: a radius of 20 at state 0.5 gives 10 dp,
            // which is then converted to pixels.
            val pulseClip = (state.value * radius).dp.toPx()
            val rect = Rect(Offset.Zero, size)

            clip.run {
                reset()
                addRoundRect(RoundRect(rect, CornerRadius(pulseClip)))
            }
            // The outline fades with the animation: a color alpha of 0.8 at state 0.5 gives a
            // paint alpha of 0.4.
            paint.alpha = color.alpha * state.value
            drawContext.canvas.drawPath(clip, paint)
        }
    }
}
