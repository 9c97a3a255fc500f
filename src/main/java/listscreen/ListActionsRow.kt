package listscreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ActionMenus
import app.compose.ActionsUiModel
import app.compose.MenuItem2

/** A list's sort popup and remove action (the shared action menu). */
@Composable
fun ListActionsRow(
    actions: ActionsUiModel,
    onActionClick: (MenuItem2) -> Unit,
    modifier: Modifier = Modifier,
) {
    ActionMenus.ActionMenuContent({ actions }, modifier.fillMaxWidth(), onActionClick)
}
