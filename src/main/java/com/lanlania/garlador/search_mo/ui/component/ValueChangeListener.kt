/*
 * Adapts a Kotlin callback to the picker listener interface, forwarding only the new value and
 * ignoring the picker and the old value.
 */
package com.lanlania.garlador.search_mo.ui.component

import android.widget.NumberPicker

internal class ValueChangeListener(
    private val onValueChanged: (Int) -> Unit,
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, old: Int, new: Int) {
        onValueChanged(new)
    }

}
