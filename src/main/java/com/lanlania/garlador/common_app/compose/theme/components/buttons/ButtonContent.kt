/*
 * Wraps LoadingButtonContent for use inside a row, forwarding the leading and optional trailing
 * icons, label, enabled flag and text style and color without changing them.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

/**
 * Content of a button: shows the icons and the label.
 */
@Suppress("UnusedReceiverParameter")
@Composable
internal fun RowScope.ButtonContent(
    leadingIcon: Painter,
    trailingIcon: Painter?,
    label: String,
    enabled: Boolean,
    textStyle: TextStyle,
    textColor: Color,
) {
    // Every argument passes through unchanged, so a null trailingIcon reaches LoadingButtonContent
    // as null.
    LoadingButtonContent(
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        label = label,
        enabled = enabled,
        textStyle = textStyle,
        textColor = textColor,
    )
}
