/*
 * Packages OutlinedTextFieldDefaults.Container as a Content, so an outlined field's container can
 * be stored and drawn later. All of its settings are fixed when the object is built.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The single borderThickness is used for both focused and unfocused states, so the border width
 * stays the same when focus changes.
 */
class OutlinedTextFieldContent(
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val colors: TextFieldColors,
    private val shape: Shape,
    private val borderThickness: Dp
) : Content {
    @Composable
    override fun invoke() {
        OutlinedTextFieldDefaults.Container(
            enabled = enabled,
            isError = isError,
            interactionSource = interactionSource,
            colors = colors,
            shape = shape,
            focusedBorderThickness = borderThickness,
            unfocusedBorderThickness = borderThickness
        )
    }

}
