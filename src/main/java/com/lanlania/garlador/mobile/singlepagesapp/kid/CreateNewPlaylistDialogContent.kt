/*
 * Shows CreateNewPlaylistDialog, which sends name edits and the create request to the fragment's
 * view model and closes through the shared Dismissible.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.playlist_dialog.playlist.new_list.CreateNewPlaylistDialog
import app.lambdas.Dismissible
import app.playlist.CreatePlaylistUiModel

internal class CreateNewPlaylistDialogContent(
    private val scope: Dismissible<Void>,
    private val playlistsState: State<CreatePlaylistUiModel>,
    private val fragment: MediaDetailKidFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The State object itself is passed, not its value, so the dialog does the read and its
        // own scope recomposes on change; the first and third arguments are null.
        CreateNewPlaylistDialog(
            null,
            playlistsState,
            null,
            fragment.viewModel::changeNewName,
            fragment.viewModel::createNewPlaylist,
            scope::dismiss
        )
    }
}
