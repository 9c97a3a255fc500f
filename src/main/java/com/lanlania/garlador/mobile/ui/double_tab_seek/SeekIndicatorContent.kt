/*
 * Draws the seek indicator: a signed seek amount next to an animated arrow, laid out in one row.
 * Forward puts the text before a right arrow, and any other direction uses a left arrow. The arrow
 * animator is created per direction, and a launched effect hands it the seek position and the
 * shared alpha animatable. The text reads the same seekPosition state directly.
 */
package com.lanlania.garlador.mobile.ui.double_tab_seek

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.mobile.videoPlayer.SeekDirection

class SeekIndicatorContent(
    val direction: SeekDirection,
    val seekPosition: State<Long>,
    val alpha: Animatable<Float, AnimationVector1D>,
) {

    @Suppress("NAME_SHADOWING")
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Keyed on direction, so the animator and its shape are rebuilt only when the direction
        // changes. Every direction other than Forward gets ToLeft.
        val arrowAnimator = remember(direction) {
            ArrowAnimator(
                arrowColor = ColorPalette.white,
                arrowSize = DpSize(15.dp, 25.dp),
                arrowSpacing = 4.dp,
                progressWidth = 30.dp,
                strokeWidth = 4.dp,
                shape = if (direction == SeekDirection.Forward) SeekArrowShape.ToRight
                else SeekArrowShape.ToLeft
            )
        }

        val scope = rememberCoroutineScope()
        // Keyed on the animator, so the effect restarts with each new animator. The
        // composition-bound scope is passed along, so work launched on it can outlive a single run
        // of the effect.
        LaunchedEffect(arrowAnimator) {
            arrowAnimator.seekIndicatorEffect(scope, this@SeekIndicatorContent.seekPosition, alpha)
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only Forward puts the "+" text before the arrow. The spacer's width equals the
            // animator's shadowBlurRadius.
            if (direction == SeekDirection.Forward) {
                SeekAmountText(seekPosition.value, "+", alpha, 5f)
                Spacer(modifier = Modifier.width(arrowAnimator.shadowBlurRadius))
            }

            // arrow icon
            ArrowContent(Modifier, arrowAnimator)

            // Only Backward puts the spacer and the "-" text after the arrow. Any other direction
            // shows the arrow alone, with a left-pointing shape.
            if (direction == SeekDirection.Backward) {
                Spacer(modifier = Modifier.width(arrowAnimator.shadowBlurRadius))
                SeekAmountText(seekPosition.value, "-", alpha, 3f)

            }
        }
    }
}
