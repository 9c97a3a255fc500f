/*
 * Shared padding that insets start and end by TopAppBarGap dp and leaves top and bottom at zero.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object CommonPaddings {
    val commonPadding = PaddingValues(start = TopAppBarGap.dp, end = TopAppBarGap.dp)
}
