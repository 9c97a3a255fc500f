package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.compose.ActionMenus
import app.compose.ActionsDimens
import app.compose.MenuItem2
import zb.asString

/** An action's row that opens a drop-down menu under it; the caller keeps the open flag. */
@Composable
fun ActionDropdownMenu(
    expanded: Boolean,
    action: MenuItem2,
    onActionClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    popupModifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier) {
        Text(text = action.title.asString(), modifier = Modifier.clickable(onClick = onActionClick))
        DropdownMenu(expanded = expanded, onDismissRequest = onDismiss, modifier = popupModifier, content = content)
    }
}

/** The entries of a "more" menu; choosing one runs it (a sort entry through [onSortChanged]) and closes the menu. */
@Composable
fun MoreActionsMenuContent(more: MenuItem2.More, onSortChanged: (MenuItem2.Sorting) -> Unit, onDismiss: () -> Unit) {
    more.actions.forEach { action ->
        DropdownMenuItem(text = { Text(action.title.asString()) }, onClick = {
            if (action is MenuItem2.Sorting) onSortChanged(action) else action.perform()
            onDismiss()
        })
    }
}

/** The sort action: the shared sort popup, whose choice comes back as a sorting entry. */
@Composable
fun SortMenu(sorting: MenuItem2.Sorting, onSortChanged: (MenuItem2.Sorting) -> Unit) {
    ActionMenus.SortMenu(sorting, { onSortChanged(it as MenuItem2.Sorting) })
}

/** A line of text in an actions row, with an optional second line. */
@Composable
fun textSection(modifier: Modifier, dimens: ActionsDimens, text: String, style: TextStyle, secondText: String?) {
    Column(modifier) {
        Text(text = text, style = style)
        secondText?.let { Text(it, style = style) }
    }
}
