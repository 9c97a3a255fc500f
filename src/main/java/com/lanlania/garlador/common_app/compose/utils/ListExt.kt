package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import kotlin.math.abs

/**
 * Calculates an alpha value based on the scroll offset of this [LazyListState].
 *
 * This is useful for creating headers or toolbars that fade in as the user scrolls down.
 *
 * @receiver The [LazyListState] to observe.
 * @return A [State] object containing a [Float] representing the alpha value (from 0.0f to 1.0f).
 *         The alpha grows to 1f as the user scrolls the first item out of view and stays 1f afterwards.
 *
 * @see androidx.compose.foundation.lazy.LazyListState
 * @see androidx.compose.runtime.derivedStateOf
 */
fun LazyListState.scrollStartFadeAlpha(): State<Float> = derivedStateOf {
    // Once the first item has scrolled off, the index is above 0, so the alpha stays at 1f without
    // reading any offsets.
    if (firstVisibleItemIndex == 0) {
        val firstItemOffset = firstVisibleItemScrollOffset
        val firstItem = layoutInfo.visibleItemsInfo.firstOrNull()
        val firstItemSize = firstItem?.size ?: 0
        // Clamped to 1 so an empty list or a zero-sized first item never divides by zero. Example:
        // item size 200 and offset 50 give alpha 50 / 200 = 0.25.
        val maxOffset = firstItemSize.coerceAtLeast(1)
        (abs(firstItemOffset).coerceAtMost(maxOffset).toFloat() / maxOffset).coerceIn(0f, 1f)
    } else 1f
}
