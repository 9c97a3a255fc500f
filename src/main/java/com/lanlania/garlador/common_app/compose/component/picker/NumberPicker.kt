/*
 * Wraps a platform number picker in Compose through AndroidView. The factory builds the view once,
 * possibly themed, and wires its change callback. update reapplies range, labels, value, wrapping
 * and formatter on each recomposition.
 */
package com.lanlania.garlador.common_app.compose.component.picker

import android.annotation.SuppressLint
import android.view.ContextThemeWrapper
import android.widget.NumberPicker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.microsoft.clarity.f2.e
import com.microsoft.clarity.fx.b
import com.microsoft.clarity.gm.a
import com.microsoft.clarity.mm.f

@SuppressLint("InlinedApi")
@Composable
fun NumberPicker(
    minValue: Int,
    maxValue: Int,
    value: Int,
    onValueChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    displayedValues: b<String>? = null,
    wrapSelectorWheel: Boolean = false,
    formatter: ((Int) -> String)? = null
) {
    // The array is rebuilt only when displayedValues changes.
    val displayedValuesArray = remember(displayedValues) { displayedValues?.toTypedArray() }
    // The listener is set once in the factory, so it reads this state to call the latest lambda.
    val currentOnValueChanged = rememberUpdatedState(onValueChanged)
    // update clears displayedValues before changing min and max and sets them again afterwards.
    // The value is set only after the new range is in place.
    AndroidView(
        modifier = e.b(modifier),
        factory = { context ->
            val themResId = if (f.a.a(24) >= 0) {
                android.R.style.Widget_Material_NumberPicker
            } else {
                // Zero means no theme wrapper, so the view is built from the plain context.
                0
            }

            val numberPickerView =
                if (themResId > 0) a(ContextThemeWrapper(context, themResId))
                else a(context)

            numberPickerView.setOnValueChangedListener { picker, oldValue, newValue ->
                currentOnValueChanged.value(newValue)
            }

            numberPickerView
        },
        update = { numberPickerView ->
            numberPickerView.displayedValues = null
            numberPickerView.minValue = minValue
            numberPickerView.maxValue = maxValue
            numberPickerView.displayedValues = displayedValuesArray
            numberPickerView.value = value
            numberPickerView.wrapSelectorWheel = wrapSelectorWheel
            numberPickerView.setFormatter(formatter?.let {
                // Adapts the Kotlin lambda to the platform Formatter; with no formatter, null is
                // passed.
                NumberPicker.Formatter { value ->
                    it(value)
                }
            })
        }
    )
}
