package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

/**
 * Puts the interaction source into a pressed state by emitting a press interaction.
 */
suspend fun animateInteractionSource(interactionSource: MutableInteractionSource) {
    // Creates a 'PressInteraction' representing a pressed state.
    val pressInteraction = PressInteraction.Press(Offset.Zero)

    // Emits the press interaction to the interaction source.
    interactionSource.emit(pressInteraction)
}
