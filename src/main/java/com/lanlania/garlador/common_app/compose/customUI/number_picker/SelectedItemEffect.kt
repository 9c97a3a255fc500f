/*
 * DisposableEffect body that moves the picker to index when the centred item differs, comparing
 * index with item values and subtracting items.first to get a position: for items 5..14 and index
 * 8 the offset becomes 0.3 - centerOffset.
 */
package com.lanlania.garlador.common_app.compose.customUI.number_picker

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class SelectedItemEffect(
    private val index: Int,
    private val state: NumberPickerState
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = with(receiver = state) {
        val currentIdx = itemList.getOrNull(index = selectedIndex)

        if (currentIdx == null || index != currentIdx) {
            val normalOffset = (index - items.first).coerceIn(indexRange).toFloat() / itemCount

            setOffset(
                offset = normalOffset - centerOffset
            )
        }

        NoOpDisposable()
    }
}
