/*
 * Builds the add-to-playlist modal from the media detail fragment's view model. It reads the
 * current playlist UI state and the pagination object, and wires the modal's three actions.
 * Dismissal goes through rememberDismissCallback on showDialogState, a tab change calls the view
 * model's loadPlaylists, and the create-new-playlist action calls show on voidDialogState. Each
 * action reference is cached in its own replace group, so it stays stable until the object it is
 * bound to changes.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.lanlania.garlador.common_app.compose.common.rememberDismissCallback
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.playlist_dialog.playlist.add.AddToPlaylistModal
import app.lambdas.Dismissible
import app.playlist.PlaylistItemUiModel
import uistate.UiState

class AddToPlaylistDialogContent(
    val fragment: MediaDetailFragment,
    val showDialogState: State<Boolean>,
    val voidDialogState: Dismissible<Void>,
    val playlistsState: State<UiState<PlaylistItemUiModel>>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Same skip test as the other dialog bodies: the body is skipped only when the low two
        // bits of changed are 2 and the composer is skipping.
        if ((changed and 0x3) != 2 || !composer.skipping) {
            // The nested-scroll interop connection lets the modal's scrolling cooperate with the
            // hosting view hierarchy.
            val modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection(), null)
            // Reading value here subscribes this body to playlistsState, so each new UiState
            // recomposes the modal.
            val playlists = playlistsState.value
            val playlistPagination = fragment.mediaDetailViewModel.playlistPagination
            val onDismiss = rememberDismissCallback(showDialogState, composer, 0)
            val viewModel = fragment.mediaDetailViewModel
            composer.startReplaceGroup(2067337045)
            // The loadPlaylists reference is rebuilt only when a different view model instance is
            // seen. Otherwise the same function object is passed on every recomposition.
            val onTabChanged = composer.cache(composer.changedInstance(viewModel)) { viewModel::loadPlaylists }
            composer.endReplaceGroup()
            composer.startReplaceGroup(2067339101)
            // show is bound to the current voidDialogState. Because changed compares by equality,
            // a different Dismissible rebuilds the reference.
            val onCreateNewPlaylist = composer.cache(composer.changed(voidDialogState)) { voidDialogState::show }
            composer.endReplaceGroup()
            AddToPlaylistModal(
                modifier,
                null,
                playlists,
                playlistPagination,
                onDismiss,
                onTabChanged,
                onCreateNewPlaylist,
                composer,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
