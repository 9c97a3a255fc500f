/*
 * Fixed sizes for the out-of-region screen; the floats become dp where used.
 */
package app.jalnovia

import androidx.compose.ui.unit.sp

object JalnoViaDimens {
    val imageWidth = 140f
    val imageHeight = 134f

    val iconSpacing = 12f

    val textSize = 28.sp
    val buttonWidth = 328f
}
