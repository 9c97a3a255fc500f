package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle

/**
 * The app's filled text input: a BasicTextField on a background of the given shape, with its
 * inner padding, and the placeholder drawn while the text is empty.
 */
@Composable
fun AppInputComponent(
    name: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    bgColor: Color,
    shape: Shape,
    enable: Boolean = true,
    textStyle: TextStyle,
    isSingleLine: Boolean = false,
    innerPadding: PaddingValues,
    placeholder: (@Composable () -> Unit)? = null,
) {
    BasicTextField(
        value = name,
        onValueChange = onValueChange,
        modifier = modifier.clip(shape).background(bgColor, shape),
        enabled = enable,
        textStyle = textStyle,
        singleLine = isSingleLine,
        cursorBrush = SolidColor(textStyle.color.takeOrElse()),
        decorationBox = { innerTextField ->
            Box(modifier = Modifier.padding(innerPadding), contentAlignment = Alignment.CenterStart) {
                if (name.isEmpty()) placeholder?.invoke()
                innerTextField()
            }
        }
    )
}

private fun Color.takeOrElse(): Color = if (this == Color.Unspecified) Color.White else this
