/*
 * Three dialogs of the download list, built on AppDialog. The options and remove dialogs are
 * driven by a nullable model and draw nothing while it is null, so the caller shows and hides them
 * by setting and clearing that model. The rules dialog shows whenever it is composed. Buttons that
 * act call their action first and onDismiss after it.
 */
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
import app.download2.DownloadState
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.mobile.R

/**
 * The download list's dialogs as its page shows them: each button runs the page's action
 * for the download's id and closes the dialog.
 */

/**
 * The options of one download by its [state]: renew an expired one, play a finished one, pause a running
 * one ([DownloadAction.onDeleteClicked] stops it), download a paused one on; more info ([onMoreInfo] opens
 * the title's page) and remove ([onRemove] asks first).
 */
@Composable
fun DownloadListDialog(
    model: DownloadListDialogModel?,
    actions: DownloadAction,
    onDismiss: () -> Unit,
    state: DownloadState?,
    onPlay: (DownloadListDialogModel) -> Unit,
    onMoreInfo: (Long) -> Unit,
    onRemove: (Long) -> Unit,
) {
    // A null model ends the call here, before any dialog is drawn.
    val dialogModel = model ?: return
    AppDialog(title = stringResource(R.string.download), onClose = onDismiss, modifier = Modifier) {
        Column {
            // The branches are checked in order, so the expiry warning wins over any state: a Done
            // download with the warning shows renew, not play. A null state, or one that is
            // neither Done nor InProgress, gets no state button, leaving only more info and
            // remove.
            if (dialogModel.showExpirationWarning) {
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.download_renew),
                    onClick = { actions.onRenewClicked(dialogModel.id); onDismiss() },
                    padding = PaddingValues(8.dp),
                    colors = primaryButtonColors(),
                )
            } else if (state is DownloadState.Done) {
                DialogAction(R.string.play) { onPlay(dialogModel); onDismiss() }
            } else if (state is DownloadState.InProgress && state.isInProgress) {
                DialogAction(R.string.pause_download) { actions.onDeleteClicked(dialogModel.id); onDismiss() }
            } else if (state is DownloadState.InProgress) {
                // An InProgress state that is not running resumes through onOpenClicked, in the
                // same primary style as the other state buttons.
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.download),
                    onClick = { actions.onOpenClicked(dialogModel.id); onDismiss() },
                    padding = PaddingValues(8.dp),
                    colors = primaryButtonColors(),
                )
            }
            // The spacer is drawn even when no state button was, so in that case the column opens
            // with an 8dp gap.
            Spacer(Modifier.height(8.dp))
            DialogAction(R.string.download_more_info) { onMoreInfo(dialogModel.id); onDismiss() }
            Spacer(Modifier.height(8.dp))
            // Remove alone uses the secondary colors, which sets it apart from the primary actions
            // above it.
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

/**
 * A shared full-width primary button with 8dp padding. Its text is a string resource id, resolved
 * when the button is composed.
 */
@Composable
private fun DialogAction(text: Int, onClick: () -> Unit) {
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(text),
        onClick = onClick,
        padding = PaddingValues(8.dp),
        colors = primaryButtonColors(),
    )
}

/** Confirms removing the download [mediaId] names: [onRemove] deletes it. */
@Composable
fun RemoveMediaDialog(
    mediaId: RemoveDialogModel?,
    actions: DownloadAction,
    onDismiss: () -> Unit,
    onRemove: (Long) -> Unit,
) {
    // As in the options dialog, a null model draws nothing.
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
    // This dialog has no model, so it shows whenever it is composed. Its button and the dialog's
    // close both just call onDismiss.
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
