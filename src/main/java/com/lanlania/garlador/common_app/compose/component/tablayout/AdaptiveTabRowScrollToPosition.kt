/*
 * Animates a scroll state to a float target rounded to whole pixels.
 */
package com.lanlania.garlador.common_app.compose.component.tablayout

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import kotlin.math.roundToInt

// Scroll Animation
private suspend fun adaptiveTabRowScrollToPosition(
    scrollState: ScrollState,
    scrollToPosition: MutableFloatState
) {
    // roundToInt rounds half up, so 12.5 scrolls to 13.
    scrollState.animateScrollTo(
        value = scrollToPosition.floatValue.roundToInt(),
    )
}
