package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.compose.InputColors

/**
 * A one-line outlined text field of a plain string, drawn with [colors], hiding its text through
 * [visualTransformation], through [OutlinedTextField].
 */
@Composable
fun OutlinedTextFieldString(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    contentPadding: PaddingValues,
    placeHolder: (@Composable () -> Unit)? = null,
    textStyle: TextStyle,
    colors: InputColors,
    shape: Shape,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = modifier,
        colors = colors.textFieldColors(),
        shape = shape,
        textStyle = textStyle,
        contentPadding = contentPadding,
        placeholder = placeHolder,
        trailingIcon = trailingIcon,
        singleLine = true,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}
