/*
 * Compose icon button that shows the shared filter icon and calls onApply when tapped; invoke it
 * from composable code.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class FilterApplyButton(private val onApply: () -> Unit) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = onApply,
            content = FilterButtonContent.buttonContent
        )
    }

}
