/*
 * Shows the create-new-playlist dialog. It feeds the dialog createPlaylistState, binds name edits
 * and the create action to the media detail view model, and dismisses through voidDialogState.
 * Every callback is a method reference cached in its own replace group, keyed on the object it is
 * bound to.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.playlist_dialog.playlist.new_list.CreateNewPlaylistDialog
import app.lambdas.Dismissible
import app.playlist.CreatePlaylistUiModel

class CreateNewPlaylistDialogContent(
    val voidDialogState: Dismissible<Void>,
    val createPlaylistState: State<CreatePlaylistUiModel>,
    val fragment: MediaDetailFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // This is the positive form of the skip test: skip only when the low two bits of changed
        // equal 2 and the composer is skipping.
        if ((changed and 0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Both viewModel and createViewModel read fragment.mediaDetailViewModel. Each
            // reference is keyed on its own read, so a new view model instance rebuilds both.
            val viewModel = fragment.mediaDetailViewModel
            composer.startReplaceGroup(-1784115274)
            val onPlaylistNameUpdated = composer.cache(composer.changedInstance(viewModel)) { viewModel::updatePlaylistName }
            composer.endReplaceGroup()
            val createViewModel = fragment.mediaDetailViewModel
            composer.startReplaceGroup(-1784112759)
            val onCreatePlaylist = composer.cache(composer.changedInstance(createViewModel)) { createViewModel::createPlaylist }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1784110827)
            // dismiss is bound to the current voidDialogState, so a different Dismissible rebuilds
            // the reference.
            val onDismiss = composer.cache(composer.changed(voidDialogState)) { voidDialogState::dismiss }
            composer.endReplaceGroup()
            // createPlaylistState is passed as a State rather than its value. This body never
            // reads it, so a change in it does not recompose this body.
            CreateNewPlaylistDialog(
                null,
                createPlaylistState,
                null,
                onPlaylistNameUpdated,
                onCreatePlaylist,
                onDismiss,
                composer,
                0,
            )
        }
    }
}
