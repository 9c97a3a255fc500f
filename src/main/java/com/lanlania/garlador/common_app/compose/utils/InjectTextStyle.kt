/*
 * Sets one TextStyle as the default for everything composed inside content, so Text from either
 * Material library there reads it. Providers outside content stay unchanged.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.LocalTextStyle as MaterialLocalTextStyle

// Provides the style to both Material3 and Material text
@Composable
fun InjectTextStyle(style: TextStyle, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalTextStyle provides style,
        MaterialLocalTextStyle provides style,
    ) {
        content()
    }
}
