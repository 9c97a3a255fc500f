/*
 * Places optional content centered in a row on a background of a given shape, filled with a color
 * or a brush, and builds a text variant on top. Both box functions apply a 10 dp minimum size,
 * then the background, then padding, and pass the result to placeholderContent; placeholderText
 * wraps a Text in placeholderBoxWithBrush with rounded corners.
 */
package app.badge2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Minimum width and height of a placeholder. */
val placeholderMinSize: Dp = 10.dp

@Composable
fun placeholderBox(
    modifier: Modifier,
    color: Color,
    shape: Shape,
    padding: PaddingValues,
    content: (@Composable RowScope.() -> Unit)?
) {
    // The background comes before padding, so the fill covers the padded area while padding only
    // insets the content; the minimum size keeps an empty placeholder visible.
    placeholderContent(
        modifier
            .defaultMinSize(placeholderMinSize, placeholderMinSize)
            .background(color, shape)
            .padding(padding),
        content
    )
}

/** Centers the optional [content] in a row. */
@Composable
fun placeholderContent(
    modifier: Modifier,
    content: (@Composable RowScope.() -> Unit)?
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With null content the row has no children and takes its size from the modifier's minimum
        // size and padding alone.
        content?.invoke(this)
    }
}

@Composable
fun placeholderBoxWithBrush(
    brush: Brush,
    modifier: Modifier,
    shape: Shape,
    padding: PaddingValues = PaddingValues(0.dp),
    content: (@Composable RowScope.() -> Unit)?
) {
    // Same chain as placeholderBox but with a brush fill, and padding defaults to none.
    placeholderContent(
        modifier
            .defaultMinSize(placeholderMinSize, placeholderMinSize)
            .background(brush, shape)
            .padding(padding),
        content
    )
}

@Composable
fun placeholderText(
    modifier: Modifier,
    brush: Brush,
    text: String,
    color: Color,
    textStyle: TextStyle,
    padding: PaddingValues,
    cornerRadius: Dp
) {
    // The rounded shape is built from cornerRadius, and the single Text child sits centered inside
    // the padding.
    placeholderBoxWithBrush(
        brush = brush,
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        padding = padding
    ) {
        Text(text = text, color = color, style = textStyle)
    }
}
