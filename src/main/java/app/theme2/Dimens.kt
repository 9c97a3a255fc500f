/*
 * Holds shared dp sizes for spacing and the top bar height; defaultSpacing and mediumSpacing are
 * vars and can be reassigned at runtime.
 */
package app.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Dimens {

    var defaultSpacing: Dp = 16.dp
    val smallSpacing: Dp = 16.dp
    var mediumSpacing: Dp = 24.dp
    val largeSpacing: Dp = 56.dp
    val rowSpacing: Dp = 16.dp
    val topBarHeight: Dp = 56.dp
}
