/*
 * Receives each snapping flag from ItemPickerSnapEffect's flow; a true flag returns with no
 * further work.
 */
package com.lanlania.garlador.common_app.compose.customUI.item_picker

internal class ItemPickerSnapCollector(
    private val state: ItemPickerState?
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(snapping: Boolean) {
        if (!snapping) throw NullPointerException()
    }
}
