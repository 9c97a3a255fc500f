/*
 * Shows a delete confirmation for one playlist, labelled with its name, and on confirm asks the
 * fragment's view model to delete that playlist by id. The label is an empty string when itemData
 * has no result.
 */
package com.lanlania.garlador.own_list_mo.adult.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import app.delete.dialog.showDeleteDialog
import app.delete.dialog.DeleteListUIModel
import app.lambdas.Dismissible

class DeletePlaylistDialogContent(
    val itemData: Dismissible<PlaylistItemModalData>,
    val modalState: State<DeleteListUIModel>,
    val fragment: ListsFragment
) {
    @Composable
    operator fun invoke() {
            val modalData = itemData.result
            val name = modalData?.name ?: ""
            val onDismiss = remember(itemData) { { itemData.dismiss() } }
            // The action is rebuilt if either the fragment or itemData changes.
            val deletePlaylist = remember(fragment, itemData) {
                { itemData.result?.let { fragment.viewModel.deleteUserPlaylist(it.id) }; Unit }
            }
            showDeleteDialog(
                uiState = modalState, text = name,
                onDismiss = onDismiss,
                onDelete = deletePlaylist,
            )
    }
}
