/*
 * Holds the arrow settings for one seek direction and derives the layout box size and alignment
 * from them. One persistent arrow, built with hideOnEnd false, is exposed as both arrow and
 * animatable. animate() builds a new arrow with hideOnEnd true on each call and passes it to the
 * tracker's animate overload.
 */
package com.lanlania.garlador.mobile.ui.double_tab_seek

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import com.lanlania.garlador.common_app.compose.utils.ArrowAnimationTracker

class ArrowAnimator(
    val color: Color,
    size: DpSize,
    val strokeWidth: Dp,
    val startOffset: Dp,
    val shadowBlurRadius: Dp,
    val path: SeekArrowShape,
) : ArrowAnimationTracker<AnimatableArrow>() {

    override val arrow = AnimatableArrow(
        color = color,
        strokeWidth = strokeWidth,
        startOffset = startOffset,
        shadowBlurRadius = shadowBlurRadius,
        direction = path,
        shadowAlpha = 0.7f,
        hideOnEnd = false
    )

    override val animatable = arrow

    // Leave room for the shadow blur on both sides
    val width = size.width + shadowBlurRadius * 2f * 2f
    /**
     * For example, a 24 dp tall arrow with a 4 dp blur gets 24 + 4 × 2 × 2 = 40 dp.
     */
    val height = size.height + shadowBlurRadius * 2f * 2f

    /**
     * Aligns the arrow to the edge it points toward.
     */
    val alignment = when (path) {
        SeekArrowShape.ToBottomArrow -> Alignment.BottomCenter
        SeekArrowShape.ToTopArrow -> Alignment.TopCenter
        SeekArrowShape.ToRightArrow -> Alignment.CenterEnd
        SeekArrowShape.ToLeftArrow -> Alignment.CenterStart
    }




    suspend fun animate() {
        animate(
            AnimatableArrow(
                color = color,
                strokeWidth = strokeWidth,
                startOffset = startOffset,
                shadowBlurRadius = shadowBlurRadius,
                direction = path,
                shadowAlpha = 0.7f,
                hideOnEnd = true
            )
        )
    }


}
