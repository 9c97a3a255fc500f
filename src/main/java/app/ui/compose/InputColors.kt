/*
 * Holds one color per input-field element and state, and turns them into colors for a text field
 * in two ways. The first is a Material3 TextFieldColors object. The second is a Compose State
 * holding the resolved colors for the field's current enabled, focus, error and text status. The
 * second path observes focus through the field's InteractionSource, so callers must pass the same
 * source the field uses.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

data class InputColors(
    val textFocused: Color,
    val textUnfocused: Color,
    val textDisabled: Color,

    val backgroundFocused: Color,
    val backgroundUnfocused: Color,
    val backgroundDisabled: Color,

    val placeholderFocused: Color,
    val placeholderUnfocused: Color,
    val placeholderDisabled: Color,

    val leadingFocusedTyped: Color,
    val leadingFocusedEmpty: Color,
    val leadingUnfocusedTyped: Color,
    val leadingUnfocusedEmpty: Color,
    val leadingDisabled: Color,

    val trailingFocused: Color,
    val trailingUnfocused: Color,
    val trailingDisabled: Color,

    val borderFocused: Color,
    val borderUnfocused: Color,
    val borderDisabled: Color,
    val borderError: Color,

    val cursor: Color
) {

    /**
     * One resolved color per element for a single moment, produced by colorValuesState.
     */
    data class InputColorValues(
        val text: Color,
        val background: Color,
        val placeholder: Color,
        val leading: Color,
        val trailing: Color,
        val border: Color,
        val cursor: Color
    )

    /**
     * Maps colors onto the Material3 text-field colors. The error leading icon reuses
     * leadingFocusedTyped, and the two empty-text leading colors are not passed here; only
     * colorValuesState uses them.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun textFieldColors(): TextFieldColors = TextFieldDefaults.colors(
        focusedTextColor = textFocused,
        unfocusedTextColor = textUnfocused,
        disabledTextColor = textDisabled,
        focusedContainerColor = backgroundFocused,
        unfocusedContainerColor = backgroundUnfocused,
        disabledContainerColor = backgroundDisabled,
        cursorColor = cursor,
        focusedIndicatorColor = borderFocused,
        unfocusedIndicatorColor = borderUnfocused,
        disabledIndicatorColor = borderDisabled,
        errorIndicatorColor = borderError,
        focusedLeadingIconColor = leadingFocusedTyped,
        unfocusedLeadingIconColor = leadingUnfocusedTyped,
        disabledLeadingIconColor = leadingDisabled,
        errorLeadingIconColor = leadingFocusedTyped,
        focusedTrailingIconColor = trailingFocused,
        unfocusedTrailingIconColor = trailingUnfocused,
        disabledTrailingIconColor = trailingDisabled,
        focusedPlaceholderColor = placeholderFocused,
        unfocusedPlaceholderColor = placeholderUnfocused,
        disabledPlaceholderColor = placeholderDisabled
    )

    @Composable
    fun colorValuesState(
        value: String,
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource
    ): State<InputColorValues> {
        // The focus value is read from Compose state, so a focus change triggers recomposition and
        // a fresh selection below.
        val focused by interactionSource.collectIsFocusedAsState()
        // Any non-empty value counts as typed, including whitespace such as " ".
        val typed = value.isNotEmpty()

        // Each recomposition builds a new value, and rememberUpdatedState keeps returning the same
        // State object with that value updated in it.
        return rememberUpdatedState(
            InputColorValues(
                text = when {
                    // Disabled is checked before focus, so a disabled field that still reports
                    // focus gets disabled colors.
                    !enabled -> textDisabled
                    focused -> textFocused
                    else -> textUnfocused
                },
                background = when {
                    !enabled -> backgroundDisabled
                    focused -> backgroundFocused
                    else -> backgroundUnfocused
                },
                placeholder = when {
                    !enabled -> placeholderDisabled
                    focused -> placeholderFocused
                    else -> placeholderUnfocused
                },
                // The leading icon also depends on whether the field already holds text.
                leading = when {
                    !enabled -> leadingDisabled
                    // Example: enabled, focused and value "ab" gives leadingFocusedTyped; the same
                    // field with value "" falls to leadingFocusedEmpty.
                    typed && focused -> leadingFocusedTyped
                    typed && !focused -> leadingUnfocusedTyped
                    !typed && focused -> leadingFocusedEmpty
                    else -> leadingUnfocusedEmpty
                },
                trailing = when {
                    !enabled -> trailingDisabled
                    !focused -> trailingUnfocused
                    else -> trailingFocused
                },
                border = when {
                    // Error is checked first, so enabled=false with isError=true still gives
                    // borderError.
                    isError -> borderError
                    !enabled -> borderDisabled
                    focused -> borderFocused
                    else -> borderUnfocused
                },
                cursor = cursor
            )
        )
    }

}
