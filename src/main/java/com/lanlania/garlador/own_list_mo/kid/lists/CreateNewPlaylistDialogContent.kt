/*
 * Connects the create-playlist dialog to the kid lists view model: name edits go to
 * onSearchTextChanged, the create action to createPlayListItem, and closing dismisses the dialog
 * state.
 */
package com.lanlania.garlador.own_list_mo.kid.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.playlist_dialog.playlist.new_list.CreateNewPlaylistDialog
import app.lambdas.Dismissible
import app.playlist.CreatePlaylistUIModel

class CreateNewPlaylistDialogContent(
    val dialogState: Dismissible<Void>,
    val uiState: State<CreatePlaylistUIModel>,
    val fragment: ListsKidFragment,
) {

    @Composable
    operator fun invoke() {
        // uiModel gets the State object rather than its value, so the value is read inside
        // CreateNewPlaylistDialog.
        CreateNewPlaylistDialog(
            uiModel = uiState,
            listNameChanged = fragment.viewModel::onSearchTextChanged,
            onCreateList = fragment.viewModel::createPlayListItem,
            onClose = dialogState::dismiss
        )
    }
}
