/*
 * Search layout values: padding and box width as Dp, plus the column count and pixel and image
 * sizes as Int.
 */
package app.ui.model

import androidx.compose.ui.unit.Dp

data class SearchScreenConfiguration(
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val columns: Int,
    val boxMaxWidth: Dp,
    val boxMaxWidthPx: Int,
    val paddingPx: Int,
    val lazyGridWidth: Int,
    val gridItemImageWidth: Int,
    val gridItemImageHeight: Int
)
