/*
 * Draws one selectable option as a radio button followed by its label, where tapping anywhere on
 * the row fires onClick. The label color is worked out from the same RadioButtonColors the button
 * uses, so the two always match.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

@Composable
internal fun OptionRow(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: RadioButtonColors = RadioButtonDefaults.colors(
        selectedColor = ColorPalette.white,
        unselectedColor = ColorPalette.white,
        disabledSelectedColor = ColorPalette.blueGray,
        disabledUnselectedColor = ColorPalette.blueGray,
    ),
) {
    // The label takes the same color as the radio button in its current state
    val brush = when {
        // The enabled and selected flags pick one of four colors. With the default colors,
        // enabled=false and selected=true gives disabledSelectedColor, which is blueGray.
        enabled && selected -> colors.selectedColor
        enabled && !selected -> colors.unselectedColor
        !enabled && selected -> colors.disabledSelectedColor
        else -> colors.disabledUnselectedColor
    }
    // When enabled, color changes fade in through animateColorAsState. When disabled, the new
    // color is applied at once. Each branch calls a different composable, so flipping enabled
    // starts that branch's state over and does not animate the switch itself.
    val textColor: State<Color> = if (enabled) animateColorAsState(brush) else rememberUpdatedState(brush)
    // The interaction source is remembered so it stays the same across recompositions. Because
    // indication is null, a tap shows no ripple on the row.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick,
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // With onClick = null the radio button takes no clicks itself, so the row's clickable is
        // the only tap target. One tap therefore calls onClick exactly once.
        RadioButton(
            selected = selected,
            onClick = null,
            enabled = enabled,
            colors = colors,
        )
        // The label reads textColor.value here, so each step of the animation recomposes only what
        // depends on that value.
        Text(
            text = text,
            color = textColor.value,
            style = ResourceTextStyles.bodyStyle,
        )
    }
}
