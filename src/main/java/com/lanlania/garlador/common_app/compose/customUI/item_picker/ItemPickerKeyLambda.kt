/*
 * Builds a lazy-list key for an index by passing the index and its item to key; the index must lie
 * within items.
 */
package com.lanlania.garlador.common_app.compose.customUI.item_picker

class ItemPickerKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
