package com.lanlania.garlador.own_list_mo.common.dialog

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dialog2.AppDialog
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors

@Composable
fun RemoveItemsDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onRemove: () -> Unit,
) {
    // onRemove is not passed to the dialog container; only the remove button calls it.
    AppDialog(
        title = stringResource(R.string.remove_title_dialog),
        onClose = onDismiss,
        modifier = modifier,
        footer = {
            Row {
                // Both buttons share the same weighted modifier and padding
                val buttonModifier = Modifier.weight(1.0f)
                val contentPadding = PaddingValues(8.dp)
                // The remove button comes first; the dismiss button uses the same colours as the
                // single button in MaxRemovableItemsDialog.
                AppButton(
                    text = stringResource(R.string.remove),
                    onClick = onRemove,
                    modifier = buttonModifier,
                    padding = contentPadding,
                    colors = primaryButtonColors(),
                )
                // Placed between the two buttons. Reordering these three calls changes the row
                // order.
                Spacer(Modifier.width(16.dp))
                // Dismissing through this button and through the dialog container both call the
                // same onDismiss.
                AppButton(
                    text = stringResource(R.string.cancel),
                    onClick = onDismiss,
                    modifier = buttonModifier,
                    padding = contentPadding,
                    colors = secondaryButtonColors(),
                )
            }
        },
        content = ComposableSingletonsRemoveItemsDialogKt.messageContent,
    )
}
