/*
 * Supplies the decoration box of an outlined text field by passing its fields on to
 * OutlinedTextFieldDefaults.DecorationBox, with label, prefix, suffix and supporting text always
 * left out. The inner text field it receives first goes through the caller's decorationBox. That
 * custom wrapper then sits where the material decoration places the input.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

/**
 * Decoration box of the outlined text field: wraps the inner text field with the
 * material outlined decoration and a container drawn with the given shape and border width.
 */
class OutlinedTextFieldLambda2(
    val value: TextFieldValue,
    val enabled: Boolean,
    val singleLine: Boolean,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val isError: Boolean,
    val placeholder: (@Composable () -> Unit)?,
    val leadingIcon: (@Composable () -> Unit)?,
    val trailingIcon: (@Composable () -> Unit)?,
    val colors: TextFieldColors,
    val contentPadding: PaddingValues,
    val decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit,
    val shape: Shape,
    val borderWidth: Dp
) {

    /**
     * The same interactionSource goes to the decoration and to the container, so focus and press
     * state drive the layout, the colors and the border together. Focused and unfocused thickness
     * both use borderWidth, so focus never changes the border width.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The material decoration uses value.text and visualTransformation to decide whether the
        // field is empty, which controls whether the placeholder is shown.
        OutlinedTextFieldDefaults.DecorationBox(
            value = value.text,
            innerTextField = { decorationBox(innerTextField) },
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            label = null,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            prefix = null,
            suffix = null,
            supportingText = null,
            colors = colors,
            contentPadding = contentPadding,
            container = {
                OutlinedTextFieldDefaults.Container(
                    enabled = enabled,
                    isError = isError,
                    interactionSource = interactionSource,
                    colors = colors,
                    shape = shape,
                    focusedBorderThickness = borderWidth,
                    unfocusedBorderThickness = borderWidth
                )
            }
        )
    }
}
