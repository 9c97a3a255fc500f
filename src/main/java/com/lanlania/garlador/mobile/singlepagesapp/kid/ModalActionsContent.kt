/*
 * Shows an ActionSheet whose edit and delete callbacks are objects built around the same
 * Dismissible; only the edit callback also gets the fragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import sheet.ActionSheet

internal class ModalActionsContent(
    private val scope: Dismissible<Void>,
    private val fragment: MediaDetailKidFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ActionSheet(
            modifier = Modifier,
            onEdit = MediaDetailKidSheetAction(scope, fragment, 0),
            onDelete = MediaDetailKidDismissAction(scope, 0)
        )
    }
}
