/*
 * Handles each index emitted by the selection flow, forwarding the index and its item to the
 * current callback held in the State.
 */
package com.lanlania.garlador.common_app.compose.customUI.item_picker

import androidx.compose.runtime.State

internal class ItemPickerSelectionCollector(
    private val items: List<Any?>,
    private val onSelectedItemChangeLambda: State<(Int, Any?) -> Unit>
) : suspend (Int) -> Unit {
    override suspend operator fun invoke(index: Int) {
        // An out-of-range index or a null item ends the call without a callback, e.g. index 5 of a
        // three-item list.
        val selectedItem = items.getOrNull(index) ?: return
        // Reading value at call time uses the newest callback, even if it changed after collection
        // began.
        onSelectedItemChangeLambda.value.invoke(index, selectedItem)
    }
}
