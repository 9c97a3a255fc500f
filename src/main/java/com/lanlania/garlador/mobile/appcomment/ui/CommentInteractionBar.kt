/*
 * Draws a row made of a vertical divider followed by a clickable label, padded by SmallSpacing on
 * every side. The label colour follows the focus state of the interaction source, so the component
 * that shares that source drives the highlight. The class only holds its inputs, and invoke
 * composes them.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette

class CommentInteractionBar(
    val interactionSource: MutableInteractionSource,
    val text: String,
    val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(
                horizontal = AppSpacing.SmallSpacing,
                vertical = AppSpacing.SmallSpacing
            )
        ) {
            // The divider fills the row height, and its end padding leaves a SmallSpacing gap
            // before the label.
            VerticalDivider(
                modifier = Modifier.fillMaxHeight().padding(end = AppSpacing.SmallSpacing),
                thickness = 0.dp,
                color = ColorPalette.blueGray
            )
            // Collecting focus as state recomposes this block whenever focus enters or leaves the
            // source, so the colour choice below stays current.
            val isFocused = interactionSource.collectIsFocusedAsState().value
            // Falls back to "98" when no text is given
            val text = text.ifEmpty { "98" }
            // The label is blueGray, the divider's colour, while focused and paleBlue otherwise.
            val textColor = if (isFocused) ColorPalette.blueGray else ColorPalette.paleBlue
            // The label is centred vertically within the row.
            ClickableLabel(
                text,
                onClick,
                textColor,
                Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}
