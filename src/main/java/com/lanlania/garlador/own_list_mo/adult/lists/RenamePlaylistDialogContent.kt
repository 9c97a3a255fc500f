package com.lanlania.garlador.own_list_mo.adult.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.lanlania.garlador.own_list_mo.common.editplaylistname.EditPlaylistNameContent
import com.lanlania.garlador.own_list_mo.common.editplaylistname.PlaylistNameState
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import app.lambdas.Dismissible

/**
 * name is fixed when the host builds this object. The name callback is bound to it and rebuilt
 * whenever that string changes.
 */
class RenamePlaylistDialogContent(
    val fragment: ListsFragment,
    val name: String,
    val itemData: Dismissible<PlaylistItemModalData>,
    val editState: State<PlaylistNameState>
) {
    @Composable
    operator fun invoke() {
            // The value is read on every run, so the modal always gets the current
            // PlaylistNameState.
            val value = editState.value
            val onNameChanged = remember(fragment, name) {
                { newName: String -> fragment.viewModel.onPlaylistNameChanged(name, newName) }
            }
            val onRename = remember(fragment, itemData) {
                { fragment.viewModel.requestRenamePlaylist(itemData.result?.id ?: -1L) }
            }
            // onDismiss depends only on itemData, while onRename also depends on fragment.
            val onDismiss = remember(itemData) { { itemData.dismiss() } }
            EditPlaylistNameContent(
                playlistName = value,
                onPlaylistNameChanged = onNameChanged,
                onNameUpdate = onRename,
                onDismissRequest = onDismiss,
            )
    }
}
