/*
 * Renders the create-playlist dialog from a CreatePlaylistUIModel state. Typed names and the
 * create action go to the fragment's ListsViewModel, and closing goes through dialogState. Each
 * callback is wrapped in remember, so recompositions reuse the same lambda while its key is
 * unchanged.
 */
package com.lanlania.garlador.own_list_mo.adult.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import app.playlist.CreatePlaylistUIModel
import com.lanlania.garlador.playlist_dialog.playlist.new_list.CreateNewPlaylistDialog

class CreatePlaylistDialogContent(
    val dialogState: Dismissible<Void>,
    val state: State<CreatePlaylistUIModel>,
    val fragment: ListsFragment
) {
    @Composable
    operator fun invoke() {
            val viewModel: ListsViewModel = fragment.viewModel
            // The callback is rebuilt when viewModel changes. Otherwise the stored lambda is reused.
            val onNameChanged = remember(viewModel) { { name: String -> viewModel.onSearchTextChanged(name) } }
            val createViewModel: ListsViewModel = fragment.viewModel
            // onCreate passes no name to createPlayListItem; the typed text reaches the view model
            // only through the onNameChanged calls.
            val onCreate = remember(createViewModel) { { createViewModel.createPlayListItem() } }
            // Keyed on dialogState, so a new Dismissible gets its own dismiss lambda.
            val onDismiss = remember(dialogState) { { dialogState.dismiss() } }
            CreateNewPlaylistDialog(
                uiModel = state,
                listNameChanged = onNameChanged,
                onCreateList = onCreate,
                onClose = onDismiss,
            )
    }
}
