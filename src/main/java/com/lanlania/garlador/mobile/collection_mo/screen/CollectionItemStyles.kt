package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the collection's poster header and grid cards. Holds no state, so one remembered
 * instance serves the whole screen.
 */
class CollectionItemStyles {
    val posterMaxHeight: Dp = 400.dp
    val loadingTopPadding: Dp = 60.dp
    val loadingHorizontalPadding: Dp = 16.dp
    val loadingSize: Dp = 40.dp
    val cornerRadius: Dp = 8.dp
    val titleSpacing: Dp = 8.dp
    /** Width over height of a horizontal card's image. */
    val horizontalAspectRatio: Float = 16f / 9f
}
