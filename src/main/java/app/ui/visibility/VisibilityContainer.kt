package app.ui.visibility

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Shows [content] while [visible], fading and expanding it in and out. */
@Composable
fun VisibilityContainer(modifier: Modifier, visible: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(visible = visible, modifier = modifier) { content() }
}
