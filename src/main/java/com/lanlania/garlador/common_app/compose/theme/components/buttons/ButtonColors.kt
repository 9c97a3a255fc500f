/*
 * Turns button state flags into colours chosen from four container/content pairs (enabled,
 * focused, pressed, disabled) plus an icon pair. Each when takes the first true branch, so earlier
 * flags win when several are set. The ButtonColors2 overrides build a State per set of flag values
 * with remember and derivedStateOf. The three-argument and two-argument functions instead reuse
 * one State through rememberUpdatedState. Equality and hashing cover only the eight pair colours.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class ButtonColors(
    val enabledContainerColor: Color,
    val enabledContentColor: Color,
    val focusedContainerColor: Color,
    val focusedContentColor: Color,
    val pressedContainerColor: Color,
    val pressedContentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
    val enabledIconColor: Color?,
    val disabledIconColor: Color?
)  :ButtonColors2{

    @Composable
    override fun containerColor(enabled: Boolean, focused: Boolean): State<Color> {
        // derivedStateOf here reads only constructor values and the flags, so its value is fixed
        // for one key set; a new value comes only when remember's keys change and a new State is
        // built.
        return remember(enabled,focused) {
            derivedStateOf{
                when{
                    !enabled -> pressedContentColor
                    focused -> focusedContentColor
                    else -> enabledContentColor
                }
            }
        }
    }

    @Composable
    override fun contentColor(
    ): Color {
        return disabledContentColor
    }

    @Composable
    override fun borderColor(enabled: Boolean): State<Color?> {
        return remember(enabled) {
            derivedStateOf{
                if (enabled) enabledIconColor else disabledIconColor
            }
        }
    }

    @Composable
    override fun iconColor(
        enabled: Boolean,
        focused: Boolean,
        disabled: Boolean
    ): State<Color> {
        // With disabled false, enabled false and focused true, the pressed container colour is
        // chosen, because !enabled is checked before focused.
        return remember(enabled,focused,disabled) {
            derivedStateOf{
                when{
                    disabled -> disabledContainerColor
                    !enabled -> pressedContainerColor
                    focused -> focusedContainerColor
                    else -> enabledContainerColor
                }
            }
        }
    }



    /**
     * Used by ButtonWithIcons. The flags pick the same colour pairs as the two-flag
     * containerColor above (pressed reads the focused pair, !enabled the pressed pair), and
     * loading reads the disabled pair.
     */
    @Composable
    fun containerColor(enabled: Boolean, isPressed: Boolean, loading: Boolean): State<Color> {
        // rememberUpdatedState keeps one State across recompositions and overwrites its value, so
        // holders see changes without a new object. loading is checked first, so a loading button
        // shows the disabled container colour even when enabled is false.
        return rememberUpdatedState(
            when {
                loading -> disabledContainerColor
                !enabled -> pressedContainerColor
                isPressed -> focusedContainerColor
                else -> enabledContainerColor
            }
        )
    }

    @Composable
    fun contentColor(enabled: Boolean, isPressed: Boolean): State<Color> {
        return rememberUpdatedState(
            when {
                !enabled -> pressedContentColor
                isPressed -> focusedContentColor
                else -> enabledContentColor
            }
        )
    }

    /** The loading spinner is drawn in the content colour of the loading (disabled) pair. */
    @Composable
    fun indicatorColor(): Color = disabledContentColor

    /**
     * The javaClass check means a subclass instance never equals a plain ButtonColors, and the two
     * icon colours are not compared, so instances differing only in icon colours are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ButtonColors
        if (enabledContainerColor != that.enabledContainerColor) return false
        if (enabledContentColor != that.enabledContentColor) return false
        if (focusedContainerColor != that.focusedContainerColor) return false
        if (focusedContentColor != that.focusedContentColor) return false
        if (pressedContainerColor != that.pressedContainerColor) return false
        if (pressedContentColor != that.pressedContentColor) return false
        if (disabledContainerColor != that.disabledContainerColor) return false
        if (disabledContentColor != that.disabledContentColor) return false
        return true
    }
    /**
     * Hashes the same eight colours that equals compares, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = enabledContainerColor.hashCode()
        result = 31 * result + enabledContentColor.hashCode()
        result = 31 * result + focusedContainerColor.hashCode()
        result = 31 * result + focusedContentColor.hashCode()
        result = 31 * result + pressedContainerColor.hashCode()
        result = 31 * result + pressedContentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        return result
    }

}
