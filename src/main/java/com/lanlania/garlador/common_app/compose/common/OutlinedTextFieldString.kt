package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.material3.OutlinedTextFieldDefaults
import app.ui.compose.InputColors

/**
 * A one-line outlined text field of a plain string, drawn with [colors], hiding its text through
 * [visualTransformation], decorated as [OutlinedTextField] is.
 */
@Composable
fun OutlinedTextFieldString(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    contentPadding: PaddingValues,
    placeHolder: (@Composable () -> Unit)? = null,
    textStyle: TextStyle,
    colors: InputColors,
    shape: Shape,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val fieldColors = colors.textFieldColors()
    BasicTextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = modifier,
        textStyle = textStyle,
        singleLine = true,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        cursorBrush = SolidColor(colors.cursor),
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            OutlinedTextFieldLambda2(
                value = TextFieldValue(value),
                enabled = true,
                singleLine = true,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = false,
                placeholder = placeHolder,
                leadingIcon = null,
                trailingIcon = trailingIcon,
                colors = fieldColors,
                contentPadding = contentPadding,
                decorationBox = { it() },
                shape = shape,
                borderWidth = OutlinedTextFieldDefaults.UnfocusedBorderThickness
            )(innerTextField)
        }
    )
}
