package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.ui.compose.ColorPalette

/** A full-screen dimmed layer over the player that keeps taps from reaching what lies below. */
fun Modifier.containerStyle(): Modifier = composed {
    clickable(remember { MutableInteractionSource() }, null) {}
        .fillMaxSize()
        .background(ColorPalette.black.copy(alpha = 0.8f))
}
