package com.lanlania.garlador.mobile.appdownload.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dialog2.AppDialog
import app.download2.DownloadAction
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.mobile.R

/**
 * The download list's dialogs as its page shows them: each button runs the page's action
 * for the download's id and closes the dialog.
 */

/** The options of one download: renew an expired one, else download it again; remove it ([onRemove] asks first). */
@Composable
fun DownloadListDialog(
    model: DownloadListDialogModel?,
    actions: DownloadAction,
    onDismiss: () -> Unit,
    onRemove: (Long) -> Unit = actions::onDeleteClicked,
) {
    val dialogModel = model ?: return
    AppDialog(title = stringResource(R.string.download), onClose = onDismiss, modifier = Modifier) {
        Column {
            if (dialogModel.showExpirationWarning) {
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.download_renew),
                    onClick = { actions.onRenewClicked(dialogModel.id); onDismiss() },
                    padding = PaddingValues(8.dp),
                    colors = primaryButtonColors(),
                )
            } else {
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.download),
                    onClick = { actions.onOpenClicked(dialogModel.id); onDismiss() },
                    padding = PaddingValues(8.dp),
                    colors = primaryButtonColors(),
                )
            }
            Spacer(Modifier.height(8.dp))
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.remove),
                onClick = { onRemove(dialogModel.id); onDismiss() },
                padding = PaddingValues(8.dp),
                colors = secondaryButtonColors(),
            )
        }
    }
}

/** Confirms removing the download [mediaId] names: [onRemove] deletes it. */
@Composable
fun RemoveMediaDialog(
    mediaId: RemoveDialogModel?,
    actions: DownloadAction,
    onDismiss: () -> Unit,
    onRemove: (Long) -> Unit,
) {
    val removeModel = mediaId ?: return
    AppDialog(title = stringResource(R.string.remove), onClose = onDismiss, modifier = Modifier) {
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.remove),
            onClick = { onRemove(removeModel.id); onDismiss() },
            padding = PaddingValues(8.dp),
            colors = primaryButtonColors(),
        )
    }
}

/** The download rules, closed by its button. */
@Composable
fun DownloadRuleDialog(onDismiss: () -> Unit) {
    AppDialog(title = stringResource(R.string.download_rules), onClose = onDismiss, modifier = Modifier) {
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.ok),
            onClick = onDismiss,
            padding = PaddingValues(8.dp),
            colors = secondaryButtonColors(),
        )
    }
}
