/*
 * Connects the playlist detail fragment's view model to the shared rename modal. When invoked
 * during composition, it collects renameStateFlow as state and sends name edits and apply to the
 * view model. Closing goes to the dialog holder instead.
 */
package com.lanlania.garlador.own_list_mo.adult.userplaylist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.own_list_mo.common.editplaylistname.EditUserPlaylistNameModal
import app.lambdas.Dismissible

class UserPlaylistEditDialogContent(
    private val fragment: UserPlaylistDetailFragment,
    private val dialog: Dismissible<Void>
) {

    @Composable
    operator fun invoke(
    ) {
        // Each new rename state causes a recomposition, and collection pauses while the lifecycle
        // is below STARTED.
        val model by fragment.viewModel.renameStateFlow.collectAsStateWithLifecycle()

        val onNameChanged = fragment.viewModel::onNameChanged
        val onApply = fragment.viewModel::onApply
        val onClose = dialog::onClose

        EditUserPlaylistNameModal(
            model = model,
            onNameChanged = onNameChanged,
            onApply = onApply,
            onClose = onClose,
        )
    }
}
