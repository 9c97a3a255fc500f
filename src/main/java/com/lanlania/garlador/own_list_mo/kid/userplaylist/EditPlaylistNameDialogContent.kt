package com.lanlania.garlador.own_list_mo.kid.userplaylist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.own_list_mo.common.editplaylistname.EditUserPlaylistNameModal
import app.lambdas.Dismissible

/**
 * Dialog body for renaming a kids playlist. Name edits and confirmation go to the fragment's view
 * model, and dismissal goes to the given handler.
 */
class EditPlaylistNameDialogContent(
    private val fragment: KidsUserPlaylistDetailFragment,
    private val onDismissRequest: Dismissible<Void?>
) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, key1: Int) {
        // Skip when nothing changed since the last composition
        if ((key1 and 0x3) != 0x2 || !composer.skipping) {
            // Collection runs only while the lifecycle is at least STARTED, so the modal shows the
            // latest rename state after a resume.
            val renameState by fragment.viewModel.renameStateFlow.collectAsStateWithLifecycle()
            EditUserPlaylistNameModal(
                state = renameState,
                onNameChanged = fragment.viewModel::onNameChanged,
                onRenameConfirmed = fragment.viewModel::onRenameConfirmed,
                onDismissRequest = onDismissRequest::dismiss
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
