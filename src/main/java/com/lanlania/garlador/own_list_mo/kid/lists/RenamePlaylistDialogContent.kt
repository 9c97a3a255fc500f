package com.lanlania.garlador.own_list_mo.kid.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.lanlania.garlador.own_list_mo.common.editplaylistname.EditUserPlaylistNameModal
import com.lanlania.garlador.own_list_mo.common.editplaylistname.PlaylistNameState
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import app.lambdas.Dismissible

class RenamePlaylistDialogContent(
    val fragment: ListsKidFragment,
    val playlistName: String,
    val playlistItemState: Dismissible<PlaylistItemModalData>,
    val editState: State<PlaylistNameState?>
) {

    @Composable
    operator fun invoke() {
        // Reading editState.value here makes this content recompose whenever the rename state
        // changes.
        EditUserPlaylistNameModal(
            modifier = Modifier,
            state = editState.value,
            onNameChanged = { newName: String -> fragment.onPlaylistNameChanged(playlistName, newName) },
            onSubmit = { fragment.renamePlaylist(playlistItemState) },
            onDismiss = playlistItemState::dismiss
        )
    }
}
