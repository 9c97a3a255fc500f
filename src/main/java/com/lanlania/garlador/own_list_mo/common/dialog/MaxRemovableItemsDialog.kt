/*
 * Shows a titled dialog whose body is the max_removable_items_message text, taken from the shared
 * lambda in ComposableSingletonsMaxRemovableItemsDialogKt, with a single OK button; the button and
 * the dialog's own close action both call onDismiss.
 */
package com.lanlania.garlador.own_list_mo.common.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dialog2.AppDialog
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors

/**
 * Keeps no state, so whether the dialog appears depends only on the caller composing it; onDismiss
 * is the caller's signal to stop doing so.
 */
@Composable
fun MaxRemovableItemsDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    // Uses the same title resource as RemoveItemsDialog, so the two dialogs differ only in body
    // text and footer buttons.
    AppDialog(
        title = stringResource(R.string.remove_title_dialog),
        onClose = onDismiss,
        modifier = modifier,
        footer = {
            Row {
                // This single button calls onDismiss and uses the same colours as the dismiss
                // button in RemoveItemsDialog.
                AppButton(
                    text = stringResource(R.string.ok),
                    onClick = onDismiss,
                    modifier = Modifier.weight(1.0f),
                    padding = PaddingValues(8.dp),
                    colors = secondaryButtonColors(),
                )
            }
        },
        content = ComposableSingletonsMaxRemovableItemsDialogKt.messageContent,
    )
}
