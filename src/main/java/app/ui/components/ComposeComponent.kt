package app.ui.components

import androidx.compose.runtime.Composable

/** Composes [content] as one component of a screen. */
@Composable
fun ComposeComponent(content: @Composable () -> Unit) = content()
