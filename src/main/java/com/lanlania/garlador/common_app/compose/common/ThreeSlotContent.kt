/*
 * Invokable holder that passes three composable slots to TopAppBarLayout inside a full-width box.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ThreeSlotContent(
    val padding: PaddingValues,
    val headerSlot: @Composable () -> Unit,
    val contentSlot: @Composable () -> Unit,
    val footerSlot: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Padding comes before height, so the fixed height applies inside the padding. With 8 dp
        // top and bottom padding, the total is TopAppBarLayoutHeight plus 16 dp.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(padding)
            .height(TopAppBarLayoutHeight)

        TopAppBarLayout(
            modifier = modifier,
            header = headerSlot,
            content = contentSlot,
            footer = footerSlot,
        )
    }
}
