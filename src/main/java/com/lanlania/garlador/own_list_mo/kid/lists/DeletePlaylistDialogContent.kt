/*
 * Shows the delete confirmation for the playlist held in the dismissible's result, sending
 * dismissal back to the dismissible and deletion to the view model.
 */
package com.lanlania.garlador.own_list_mo.kid.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import app.delete.dialog.DeleteListUIModel
import app.delete.dialog.showDeleteDialog
import app.lambdas.Dismissible

class DeletePlaylistDialogContent(
    val playlistItemState: Dismissible<PlaylistItemModalData>,
    val deleteStatus: State<DeleteListUIModel>,
    val fragment: ListsKidFragment
) {

    @Composable
    operator fun invoke() {
        // A null result shows an empty name instead of failing.
        val playListName = playlistItemState.result?.name ?: ""
        showDeleteDialog(
            uiState = deleteStatus,
            text = playListName,
            onDismiss = playlistItemState::dismiss,
            onDelete = { playlistItemState.result?.let { fragment.viewModel.deleteUserPlaylist(it.id) }; Unit }
        )
    }

}
