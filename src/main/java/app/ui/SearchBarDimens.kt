/*
 * Fixed search bar sizes; the padding sets only top and end, leaving start and bottom at zero.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SearchBarDimens {
    val barHeight: Dp = 40.dp
    val iconSpacing: Dp = 12.dp

    val contentPadding: PaddingValues = PaddingValues(
        top = 10.dp,
        end = 10.dp
    )
}
