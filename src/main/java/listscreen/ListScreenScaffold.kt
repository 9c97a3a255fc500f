/*
 * Builds a list page as a column of three parts: the title row, an optional actions box, and the
 * content. The show providers are read while composing, so the menu button and the actions follow
 * whatever state they read. contentPadding pads the title row and the actions, but not the
 * content.
 */
package listscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * An own-list page: the title bar (back, title, and the menu button where the window shows one),
 * the list's actions while they are shown, then the page's content.
 */
@Composable
fun ListScreenScaffold(
    modifier: Modifier,
    title: String,
    onBack: () -> Unit,
    onMenuClick: () -> Unit,
    showMenuProvider: () -> Boolean,
    contentPadding: PaddingValues,
    showActionsProvider: () -> Boolean = { true },
    actions: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
            // weight(1f) lets the title fill the space between the buttons, pushing the menu
            // button to the row's end.
            Text(text = title, modifier = Modifier.weight(1f))
            if (showMenuProvider()) {
                IconButton(onClick = onMenuClick) { Icon(Icons.Filled.Menu, contentDescription = null) }
            }
        }
        if (showActionsProvider()) {
            Box(modifier = Modifier.fillMaxWidth().padding(contentPadding)) { actions() }
        }
        // weight(1f) gives the content all the height left after the title row and actions, so the
        // caller's modifier must bound the column's height.
        Box(modifier = Modifier.weight(1f)) { content() }
    }
}
