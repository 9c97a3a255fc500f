/*
 * Draws a small label: content laid out in a row on a coloured, shaped background.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * A row of [content] on [color] in [shape], padded inside the painted area.
 */
@Composable
fun Badge(
    modifier: Modifier,
    color: Color,
    shape: Shape,
    padding: PaddingValues,
    content: @Composable RowScope.() -> Unit
) {
    // The background comes before the padding, so the colour also fills the padded ring and the
    // content sits inset from the shape's edge. In the other order the padding would stay
    // uncoloured.
    Row(
        modifier = modifier.background(color = color, shape = shape).padding(padding),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
