/*
 * Holds the sizes, spacings and shapes of the detail tab, each fixed once from the isCompact flag
 * given at construction.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

class DetailTabDimens(
    val isCompact: Boolean,
) {
    /**
     * Used as the FlowRow's maxItemsInEachRow: two gallery tiles per row when compact, with no
     * item limit otherwise.
     */
    val maxLines = if (isCompact) 2 else Int.MAX_VALUE
    val lineHeight = 1.7.em
    val iconSize = if (isCompact) 32.dp else 32.dp
    /**
     * Pixel size requested for person image URLs.
     */
    val posterSize = if (isCompact) {
        IntSize(240, 240)
    } else {
        IntSize(512, 512)
    }
    val posterShape = RoundedCornerShape(6.dp)
    /**
     * Pixel size requested for gallery image URLs, 4:3 in both modes.
     */
    val imageSize = if (isCompact) {
        IntSize(300, 225)
    } else {
        IntSize(400, 300)
    }
    val sectionSpacing = 30.dp
    val horizontalPadding = if (isCompact) 16.dp else 24.dp
    val rowSpacing = if (isCompact)  16.dp else 16.dp
    val columnSpacing = if (isCompact)  12.dp else 12.dp
    val cardHeight = 126.dp
    val personSize = DpSize(156.dp, 116.dp)
}
