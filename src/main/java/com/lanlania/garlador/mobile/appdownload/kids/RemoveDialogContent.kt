/*
 * Returns the body of the remove confirmation dialog, shown only after the fragment-derived style
 * is non-null.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.lanlania.garlador.mobile.appdownload.dialog.RemoveDialogModel
import app.lambdas.Dismissible
import profile.removeConfirmDialog
import app.eldania.SwitchThunk

/**
 * Content of the remove confirmation dialog; shown only once its style is available.
 */
internal fun removeDialogContent(
    fragment: DownloadListKidsFragment,
    modelState: Dismissible<RemoveDialogModel>,
    removeDialogModel: RemoveDialogModel,
): @Composable () -> Unit = {
    val style = remember { derivedStateOf(SwitchThunk(fragment, 9)) }.value
    if (style != null) {
        // Remembered without keys, so the action keeps the fragment, host and model from its first
        // composition.
        val removeAction = remember { RemoveDownloadAction(fragment, modelState, removeDialogModel) }

        // The dismiss reference is bound to modelState, so closing acts on the host that holds the
        // remove model.
        removeConfirmDialog(
            null,
            style,
            removeAction,
            modelState::dismiss,
        )
    }
}
