/*
 * Hosts an Android view inside Compose: the factory creates it once with a themed context, then
 * each update pushes the current range, labels, value and wrap flag into it. Each update also
 * swaps in a fresh change listener, so new values always reach the latest onValueChanged callback.
 */
package com.lanlania.garlador.search_mo.ui.component

import android.os.Build
import android.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.microsoft.clarity.pv.b

@Composable
fun NumberPicker(
    minValue: Int,
    maxValue: Int,
    value: Int,
    onValueChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    displayedValues: b<String>? = null,
    wrapSelectorWheel: Boolean = false,
) {
    // Keyed on displayedValues, so the array is rebuilt only when that argument changes, not on
    // every recomposition; null stays null.
    val displayedArray = remember(displayedValues) { displayedValues?.toTypedArray() }

    // The theme wrapper is applied only above API 24; on 24 and below the host context is used
    // unchanged.
    AndroidView(
        factory = { ctx ->
            val context =
                if (Build.VERSION.SDK_INT > 24)
                    ContextThemeWrapper(
                        ctx,
                        android.R.style.Widget_Material_NumberPicker
                    )
                else ctx

            com.microsoft.clarity.gl.a(context).apply {
                setOnValueChangedListener(
                    ValueChangeListener(onValueChanged)
                )
            }
        },
        modifier = com.microsoft.clarity.n1.e.b(modifier),
        update = {
            // Old displayed values are cleared first so they are not checked against the new range
            it.displayedValues = null
            it.minValue = minValue
            it.maxValue = maxValue
            it.displayedValues = displayedArray
            it.value = value
            it.wrapSelectorWheel = wrapSelectorWheel
            it.setOnValueChangedListener(ValueChangeListener(onValueChanged))
        }
    )
}
