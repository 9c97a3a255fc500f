/*
 * Draws a circular clickable box around a caller-supplied icon, with a background color that
 * animates according to whether the box is pressed. One interaction source is created and passed
 * to two places. The clickable modifier emits press events into it, and the private helper
 * collects those events and animates toward the matching color. Sharing that single source is what
 * ties the animation to touches.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.microsoft.clarity.yl.c

@Composable
fun CircularIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: @Composable () -> Unit
) {
    // remember keeps the same source across recompositions, so an in-progress press isn't lost
    // when the composable redraws.
    val interactionSource = remember { MutableInteractionSource() }
    val backgroundColor by animateBackgroundColorAsState(interactionSource)
    // With indication set to null no ripple is drawn, so the color animation is the only press
    // feedback; when enabled is false no press is emitted and the background stays at the
    // unpressed color.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        icon()
    }
}

// Background follows the pressed state of the button.
@Composable
private fun animateBackgroundColorAsState(interactionSource: InteractionSource): State<Color> {
    // The flag turns true on press and back to false on release or cancel.
    val isPressed by interactionSource.collectIsPressedAsState()
    return animateColorAsState(
        targetValue = when (isPressed) {
            true -> c.a.q()
            // The first argument of Color.copy is alpha, so this keeps the color's channels at 0.2
            // opacity.
            false -> c.a.B().copy(0.2f)
        },
        label = "CircularButtonColorAnimation"
    )
}
