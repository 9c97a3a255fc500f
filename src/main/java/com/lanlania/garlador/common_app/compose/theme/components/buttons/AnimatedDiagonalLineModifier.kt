package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.R
import kotlin.math.sqrt

/**
 * Modifier that applies an animated diagonal line effect to its content.
 *
 * This function creates an [Animatable] to control the progress of the line's drawing, triggers the
 * animation based on the [visible] state, and then draws the line over the content.
 *
 * @param visible A Boolean indicating whether the diagonal line should be visible or not.
 * @return A [Modifier] that draws an animated diagonal line over the content it is applied to.
 */
internal fun Modifier.drawDiagonalLine(visible: Boolean): Modifier = composed {
    // This is remembered so progress survives recomposition. It starts at 0, so no line is drawn
    // until visible is true.
    val animationProgress = remember {
        Animatable(initialValue = 0f)
    }

    // Launch a side effect that runs the animation.
    // This block will re-run if the 'visible' state changes.
    LaunchedEffect(visible) {
        // When visible turns false the progress animates back to 0, so the line is hidden. A
        // later true resumes animateTo from the current value.
        if (visible) {
            // Animate progress from 0.0f to 1.0f over 250 milliseconds if visible.
            animationProgress.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = 250))
        } else {
            animationProgress.animateTo(targetValue = 0f, animationSpec = tween(durationMillis = 250))
        }
    }

    val firstColor = colorResource(id = R.color.white)
    val secondColor = colorResource(id = R.color.black)

    val insetDp = remember { (1.5f / sqrt(2f)).dp }

    // Apply the drawing logic to the modifier.
    drawWithContent(
        DiagonalLineDrawer(
            progress = animationProgress,
            firstColor = firstColor,
            inset = insetDp.value,
            secondColor = secondColor,
        )
    )
}
