/*
 * Chooses whether a price is underlined, and if so the line's color, stroke width and horizontal
 * overhang past the text.
 */
package app.price

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

sealed class PriceVisibility {
    data object Invisible : PriceVisibility()

    data class Visible(
        val color: Color,
        val stroke: Dp,
        val horizontalPadding: Dp
    ) : PriceVisibility()
}
