package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Provides a color based on the remaining time.
 *
 * @param remainingSeconds The countdown state.
 * @param warningColorInt Packed color value to use when time is low (<= 10).
 * @param normalColorInt Packed color value to use for standard progress.
 */
class TimerColorProvider(
    private val remainingSeconds: State<Long>,
    private val warningColorInt: Long,
    private val normalColorInt: Long
) : () -> Color {
    override fun invoke(): Color {
        // Inclusive: exactly 10 seconds left already counts as low time.
        val isLowTime = remainingSeconds.value <= 10
        val colorValue = if (isLowTime) warningColorInt else normalColorInt
        // The Long is reinterpreted as the unsigned bits of a packed Color, so a negative value
        // keeps its bit pattern.
        return Color(colorValue.toULong())
    }
}
