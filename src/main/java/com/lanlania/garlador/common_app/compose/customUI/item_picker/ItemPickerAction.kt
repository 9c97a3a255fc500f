/*
 * A callable with no arguments whose invocation does nothing.
 */
package com.lanlania.garlador.common_app.compose.customUI.item_picker

class ItemPickerAction : () -> Unit {

    override fun invoke() {
    }
}
