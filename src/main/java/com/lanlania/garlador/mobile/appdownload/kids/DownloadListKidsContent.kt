/*
 * Builds the composable body of the kids download list dialog, run with the dialog host as
 * receiver. It does nothing while the host has no DownloadListDialogModel result. With a model, it
 * creates the sheet's callbacks once from the fragment, the model and the host. It then opens a
 * fragment dialog that draws ProfileActionsSheet once the fragment-derived sheet data is non-null.
 * Dismissing the sheet goes back to the host.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import evrilin.ComposeHelper
import com.lanlania.garlador.media_grid_mo.kid.KidsDialogAction
import com.lanlania.garlador.mobile.appdownload.dialog.DownloadListDialogModel
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListActions
import com.lanlania.garlador.mobile.appdownload.downloadList.ExpirationDialogLambda
import app.lambdas.Dismissible
import profile.ProfileActionsSheet
import providers.FragmentStateProvider

/**
 * Content of the download list dialog; the receiver is the dialog host holding the selected model.
 * Nothing is shown while the host has no model.
 */
internal fun downloadListKidsContent(
    fragment: DownloadListKidsFragment,
): @Composable Dismissible<DownloadListDialogModel>.() -> Unit = {
    val dialogModel = result
    if (dialogModel != null) {
        // remember has no keys here, so each object is built on first composition and keeps the
        // dialogModel and host it captured then.
        val providedAction by remember { derivedStateOf(DialogActionProvider(fragment, 0, dialogModel, this)) }
        val providedCallback by remember { derivedStateOf(DialogCallbackProvider(fragment, 0, dialogModel, this)) }
        // These two are plain remembered objects and are passed as they are, while the others are
        // read through derived state.
        val kidsAction = remember { KidsDialogAction(fragment, dialogModel, this, 1) }
        val listAction = remember { DownloadListActions(fragment, 1, dialogModel, this) }
        val expirationAction by remember { derivedStateOf(ExpirationDialogLambda(fragment, 1, dialogModel, this)) }

        ComposeHelper.showDialogInFragment(fragment, true, null, false) {
            // derivedStateOf recomputes this value when state read by the provider changes; until
            // it is non-null, the dialog shows no sheet.
            val sheetData = remember { derivedStateOf(FragmentStateProvider(fragment, 7)) }.value
            if (sheetData != null) {
                ProfileActionsSheet(
                    Modifier,
                    expirationAction,
                    providedCallback,
                    providedAction,
                    listAction,
                    kidsAction,
                    this::dismiss,
                    dialogModel.showExpirationWarning,
                    sheetData,
                )
            }
        }
    }
}
