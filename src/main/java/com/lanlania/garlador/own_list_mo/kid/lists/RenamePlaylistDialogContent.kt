/*
 * Renders EditPlaylistNameContent from the view model's rename state and sends edits, the save
 * action and dismissal back to the view model and the dismissible.
 */
package com.lanlania.garlador.own_list_mo.kid.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lanlania.garlador.own_list_mo.common.editplaylistname.EditPlaylistNameContent
import com.lanlania.garlador.own_list_mo.common.editplaylistname.PlaylistNameState
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import app.lambdas.Dismissible

class RenamePlaylistDialogContent(
    val fragment: ListsKidFragment,
    val playlistName: String,
    val playlistItemState: Dismissible<PlaylistItemModalData>,
    val editState: State<PlaylistNameState>
) {

    @Composable
    operator fun invoke() {
        EditPlaylistNameContent(
            playlistName = editState.value,
            onPlaylistNameChanged = { newName: String -> fragment.viewModel.onPlaylistNameChanged(playlistName, newName) },
            onNameUpdate = { fragment.viewModel.requestRenamePlaylist(playlistItemState.result?.id ?: -1L) },
            onDismissRequest = playlistItemState::dismiss
        )
    }
}
