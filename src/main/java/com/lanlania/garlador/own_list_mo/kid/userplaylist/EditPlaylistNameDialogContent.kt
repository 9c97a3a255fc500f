/*
 * Shows the rename-playlist dialog body. It collects the fragment view model's rename state in a
 * lifecycle-aware way and passes it to the shared name editor. Edits and saves go back to that
 * view model, and dismissal goes through the given Dismissible.
 */
package com.lanlania.garlador.own_list_mo.kid.userplaylist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.own_list_mo.common.editplaylistname.EditPlaylistNameContent
import app.lambdas.Dismissible

class EditPlaylistNameDialogContent(
    private val fragment: KidsUserPlaylistDetailFragment,
    private val onDismissRequest: Dismissible<Void>
) {

    @Composable
    operator fun invoke() {
        val renameState by fragment.viewModel.renameStateFlow.collectAsStateWithLifecycle()
        EditPlaylistNameContent(
            playlistName = renameState,
            onPlaylistNameChanged = fragment.viewModel::onPlaylistNameChanged,
            onNameUpdate = fragment.viewModel::updatePlaylistName,
            onDismissRequest = onDismissRequest::dismiss
        )
    }
}
