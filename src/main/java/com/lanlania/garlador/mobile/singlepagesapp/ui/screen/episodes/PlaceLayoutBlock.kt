/*
 * Hands the stored placeable to a0_2.a_2.h at offset 0, 0 for ReservedWidthMeasureBlock.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.ui.layout.a0_2

class PlaceLayoutBlock(val placeable: a0_2) : (a0_2.a_2) -> Unit {
    override fun invoke(scope: a0_2.a_2) {
        a0_2.a_2.h(scope, placeable, 0, 0)
    }

}
