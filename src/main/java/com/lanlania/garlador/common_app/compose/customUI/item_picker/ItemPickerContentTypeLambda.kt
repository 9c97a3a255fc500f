/*
 * Returns null as the content type for every in-range index, so all list items share one type.
 */
package com.lanlania.garlador.common_app.compose.customUI.item_picker

class ItemPickerContentTypeLambda(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
