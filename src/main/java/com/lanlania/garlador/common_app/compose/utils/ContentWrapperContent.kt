package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.runtime.Composable

/**
 * Runs the wrapped content in a composable scope of its own.
 */
@Composable
fun ContentWrapper(content: @Composable () -> Unit) {
    content()
}
