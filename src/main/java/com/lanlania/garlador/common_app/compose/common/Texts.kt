/*
 * Draws a 14sp clickable text that signals presses by switching its colour instead of showing a
 * ripple.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.R

@Composable
fun PressableText(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Remembered so the same source survives recomposition and is the one clickable reports to; a
    // new instance on each recomposition would lose the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // With indication set to null below, this colour swap is the only visible press feedback.
    val textColor = if (isPressed) colorResource(R.color.elementHover) else colorResource(R.color.text_primary)

    Text(
        text = text,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        ),
        color = textColor,
        fontSize = 14.sp
    )
}
