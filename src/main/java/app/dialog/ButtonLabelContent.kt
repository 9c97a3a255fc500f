/*
 * Draws a dialog button's label in the given colour, using the shared dialog text size and line
 * height with the primary text style.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Text
import app.ui.compose.ResourceTextStyles

@Composable
internal fun RowScope.ButtonLabelContent(label: String, color: Color) {
    Text(
        text = label,
        color = color,
        fontSize = DialogDimens.textSize,
        lineHeight = DialogDimens.lineHeight,
        style = ResourceTextStyles.primaryTextStyle
    )
}
