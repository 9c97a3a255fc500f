package com.lanlania.garlador.mobile.singlepagesapp.ui.component.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import app.ui.compose.ColorPalette

/**
 * Circular button that animates its background to indigo when pressed.
 *
 * @param onClick Callback when the button is clicked.
 * @param modifier Modifier to apply to the button container.
 * @param enabled Whether the button reacts to clicks.
 * @param content Composable content (typically an icon) inside the button.
 */
@Composable
fun CircularButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    content: @Composable () -> Unit,
) {
    // The same source is handed to clickable and read for press state, so the colour follows the
    // real touch.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Pressed gives indigo, otherwise white at 20% alpha. The change animates instead of jumping.
    val backgroundColor by animateColorAsState(
        targetValue = if (isPressed) ColorPalette.indigo else ColorPalette.white.copy(alpha = 0.2f),
        label = "CircularButtonColorAnimation",
    )

    // indication is null, so the colour animation is the only press feedback. Background comes
    // first in the chain, so the circle is drawn behind the content.
    Box(
        modifier = modifier
            .background(
                backgroundColor,
                shape = ShapeFactory.circle,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
