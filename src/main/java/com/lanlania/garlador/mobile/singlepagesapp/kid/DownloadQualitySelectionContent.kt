/*
 * Shows the download quality choices as an ItemsDialog. Picking an item goes through
 * DownloadQualitySelectedAction, which dismisses the dialog and then starts the download on the IO
 * dispatcher in the fragment's view lifecycle scope.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import collections.ItemList
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.media_list_mo.kid.CancelDialogAction
import com.lanlania.garlador.media_list_mo.kid.DismissDialogAction
import com.lanlania.garlador.mobile.singlepagesapp.ui.modal.ItemsDialog
import app.lambdas.Dismissible
import app.episode.model.DownloadQualityItemModel

internal class DownloadQualitySelectionContent(
    private val itemsState: ItemList<DownloadQualityItemModel>,
    private val scope: Dismissible<Void>,
    private val fragment: MediaDetailKidFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // All three callbacks are built around the same Dismissible, so each of them acts on the
        // dialog this content is shown in.
        ItemsDialog(
            modifier = Modifier,
            items = itemsState,
            onItemSelected = DownloadQualitySelectedAction(scope, fragment),
            onRequestDismiss = DismissDialogAction(scope, 2),
            onCancelDialog = CancelDialogAction(scope, 2),
        )
    }
}
