/*
 * Watches the snapshot value read by ItemPickerValueLambda and hands each new index to
 * ItemPickerSelectionCollector, which reports the selected item to the callback.
 */
package com.lanlania.garlador.common_app.compose.customUI.item_picker

import androidx.compose.runtime.n1_2
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

internal class ItemPickerSelectionEffect(
    private val state: ItemPickerState?,
    private val items: List<Any?>,
    private val onSelectedItemChangeLambda: n1_2<(Int, Any?) -> Unit>
) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished collector run when a newer index arrives, so only
        // the latest selection runs to the end.
        snapshotFlow(ItemPickerValueLambda())
            .collectLatest(ItemPickerSelectionCollector(items, onSelectedItemChangeLambda))
    }

    companion object {
        fun currentIndex(): Int = readCurrentIndex(null)

        private fun readCurrentIndex(state: ItemPickerState?): Int {
            throw NullPointerException()
        }
    }
}
