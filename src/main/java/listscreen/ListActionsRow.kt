package listscreen

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import zb.asString

/** A list's sort and remove actions, each a button with its title. */
@Composable
fun ListActionsRow(
    actions: ActionsUiModel,
    onActionClick: (MenuItem2) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier) {
        listOfNotNull(actions.sorting, actions.removing).forEach { action ->
            TextButton(onClick = { onActionClick(action) }) { Text(action.title.asString()) }
        }
    }
}
