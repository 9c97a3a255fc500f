package app.ui.wrapper

import androidx.compose.runtime.Composable

/**
 * Runs the overlay's content in a composable scope of its own.
 */
@Composable
fun OverlayContainer(content: @Composable () -> Unit) {
    content()
}
