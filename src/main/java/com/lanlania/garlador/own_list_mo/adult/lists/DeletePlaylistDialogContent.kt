package com.lanlania.garlador.own_list_mo.adult.lists

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import app.delete.dialog.DeleteDialog
import app.delete.dialog.DeleteListUIModel
import app.lambdas.Dismissible
import network.ActionInvoker

class DeletePlaylistDialogContent(
    val itemData: Dismissible<PlaylistItemModalData>,
    val modalState: State<DeleteListUIModel>,
    val fragment: ListsFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            val modalData = itemData.result
            // A null result shows the dialog with an empty name instead of failing.
            val name = modalData?.name ?: ""
            composer.M(-1842340472)
            val dismissInvalid = composer.L(itemData)
            var onDismiss = composer.g()
            if (dismissInvalid || onDismiss == Composer.Companion.a) {
                onDismiss = `ListsFragment$setDeletePlaylistDialogContent$2$1$1$1`(itemData)
                composer.F(onDismiss)
            }
            composer.E()
            composer.M(-1842339045)
            // `or` always evaluates both checks, unlike `||`. The action is rebuilt if either the
            // fragment check or the itemData check is true.
            val deleteInvalid = composer.l(fragment) or composer.L(itemData)
            var deletePlaylist = composer.g()
            if (deleteInvalid || deletePlaylist == Composer.Companion.a) {
                deletePlaylist = ActionInvoker(fragment, 9, itemData)
                composer.F(deletePlaylist)
            }
            composer.E()
            // onDismiss and deletePlaylist must be the lambdas stored above, or the casts throw.
            DeleteDialog.showDeleteDialog(
                null,
                null,
                modalState, name,
                onDismiss as () -> Unit,
                deletePlaylist as () -> Unit,
                composer,
                0
            )
        }
    }
}
