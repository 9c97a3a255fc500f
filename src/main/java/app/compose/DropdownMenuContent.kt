/*
 * Draws a dropdown menu's body: a column on a rounded slate-blue background, padded 16 dp,
 * stacking the caller's content from the top at the start edge.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette

@Composable
fun ColumnScope.DropdownMenuContent(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Background comes before padding, so the colored shape also covers the padded area; the Int
    // 12 gives each corner a radius of 12 percent of the shape's smaller side.
    Column(
        modifier = modifier
            .background(
                color = ColorPalette.slateBlue,
                shape = RoundedCornerShape(12),
            )
            .padding(
                all = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}
