/*
 * Sizes the play and trailer buttons from the window size class: compact windows give each button
 * an equal share of its row at a fixed height, and wider windows give a fixed 136 by 36 dp size.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanlania.garlador.mobile.slider_mo.component

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

class PlayButtonSizer(val windowSizeClass: AppWindowSizeClass) {
    val gap = 18.dp
    val buttonSize = DpSize(width = 136.dp, height = 36.dp)

    fun sizeModifier(): Modifier {
        return if (windowSizeClass.isCompactWindow) {
            // Compact windows share the row width between the buttons
            with(RowScopeInstance) {
                // The weight only acts when the modifier sits on a direct child of a Row;
                // RowScopeInstance lets it be built outside a row lambda.
                Modifier.weight(1F)
            }.height(buttonSize.height)
        } else {
            Modifier.size(buttonSize)
        }
    }
}
