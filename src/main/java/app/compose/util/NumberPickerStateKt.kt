/*
 * Builds and remembers a number picker's state for a range of values.
 */
package app.compose.util

import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState

/** A picker over [activeRange] that starts at [initialValue] and shows [visibleItemsCount] rows. */
@Composable
fun rememberNumberPickerState(
    activeRange: IntRange,
    initialValue: Int = activeRange.first,
    visibleItemsCount: Int = 3,
    circular: Boolean = false,
): NumberPickerState = remember(activeRange, visibleItemsCount, circular) {
    // The start index is initialValue's place in activeRange. For 5..10 and 7 it is 2, and a value
    // outside the range gives -1, which becomes 0.
    NumberPickerState(visibleItemsCount, activeRange.indexOf(initialValue).coerceAtLeast(0), tween(600), activeRange, circular)
}
