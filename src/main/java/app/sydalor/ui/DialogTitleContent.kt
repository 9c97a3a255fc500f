/*
 * Stores a title and an action and renders them in Compose as a full-width directional icon
 * button. Each composition passes the same stored values unchanged.
 */
package app.sydalor.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class DialogTitleContent(
    val title: String,
    val onAction: () -> Unit
) {
    @Composable
    fun Content() {
        SydaLorSheetContent.DirectionalIconButton(
            title,
            onAction,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
