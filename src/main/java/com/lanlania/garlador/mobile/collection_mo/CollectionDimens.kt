/*
 * Fixed dp size that DescriptionDialogContent gives its dialog.
 */
package com.lanlania.garlador.mobile.collection_mo

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CollectionDimens {
    val width: Dp = 176.dp
    val height: Dp = 660.dp
}
