package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used by a button reaction.
 * Implementations of this interface define how the button's colors (container, content, border, and icon)
 * behave based on its current state (e.g., enabled/disabled, checked/unchecked, pressed).
 */
@Stable
internal interface ButtonColors2 {
    /**
     * Represents the container color for this button reaction, based on whether
     * the button is [enabled] and [checked].
     *
     */
    @Composable
    fun containerColor(enabled: Boolean, checked: Boolean): State<Color>

    /**
     * Represents the content color for this button reaction.
     *
     */
    @Composable
    fun contentColor(): Color

    /**
     * Represents the border color for this button reaction, based on whether
     * the button is [enabled].
     *
     */
    @Composable
    fun borderColor(enabled: Boolean): State<Color?>

    /**
     * Represents the icon color for this button reaction, based on whether
     * the button is [enabled], [checked] and [isPressed].
     *
     */
    @Composable
    fun iconColor(
        enabled: Boolean,
        checked: Boolean,
        isPressed: Boolean,
    ): State<Color>
}
