package app.ui.container

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Holds an input field across the full width of its column. */
@Composable
fun FieldContainer(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth()) { content() }
}
