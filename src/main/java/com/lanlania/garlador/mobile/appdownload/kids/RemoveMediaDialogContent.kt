/*
 * Reads the model the dialog was opened with from the Dismissible's result, and draws nothing
 * while that result is null.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dialog2.AppDialog
import app.lambdas.Dismissible
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.appdownload.dialog.RemoveDialogModel

/** Confirms removing the kids download the dialog was shown with; confirm hands its id on. */
@Composable
internal fun Dismissible<RemoveDialogModel>.RemoveMediaDialogContent(onDismiss: () -> Unit, onConfirm: (Long) -> Unit) {
    val removeModel = result ?: return
    AppDialog(title = stringResource(R.string.remove), onClose = onDismiss, modifier = Modifier) {
        // Confirming calls only onConfirm, not onDismiss, so closing the dialog after a confirm is
        // left to whoever handles the id. The list page's RemoveMediaDialog does both.
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.remove),
            onClick = { onConfirm(removeModel.id) },
            padding = PaddingValues(8.dp),
            colors = primaryButtonColors(),
        )
    }
}
