/*
 * Lays out a screen as a Material 3 scaffold with a back-button top bar, placing the caller's
 * content below it through the scaffold padding.
 */
package app.topbar

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TopBar(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Scaffold(
        modifier = modifier,
        topBar = { TopBarContent(title, onBack) },
        content = { paddingValues -> BoxContent(paddingValues, content) }
    )
}
