package modal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.dialog2.DialogComponents

/** Gap below a player modal's last row. */
val spacing: Dp = 12.dp

/**
 * A player modal: [DialogComponents.Dialog] with [header] as its title; tapping outside or the
 * close button calls [onClose].
 */
@Composable
fun BasePlayerModal(
    modifier: Modifier,
    header: String,
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    DialogComponents.Dialog(modifier = modifier, title = header, onClose = onClose, content = content)
}
