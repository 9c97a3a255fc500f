/*
 * Observes the snapshot Boolean read by SnapHelperLambda and passes each change to
 * ItemPickerSnapCollector.
 */
package com.lanlania.garlador.common_app.compose.customUI.item_picker

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

internal class ItemPickerSnapEffect(
    private val state: ItemPickerState?
) {
    suspend operator fun invoke() {
        // With collectLatest, a new flag cancels a collector call still suspended on the previous
        // one.
        snapshotFlow(SnapHelperLambda()).collectLatest(ItemPickerSnapCollector(null))
    }

    companion object {
        fun isSnapping(): Boolean = readSnapping(null)

        private fun readSnapping(state: ItemPickerState?): Boolean {
            throw NullPointerException()
        }
    }
}
