/*
 * Renders the add-to-playlist modal for MediaDetailKidFragment. It feeds the host's list and
 * visibility state and the fragment view model's pagination and selection handler into
 * AddToPlaylistModal, and sends a close request to the shared Dismissible.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.collections.immutable.ImmutableListWithBuilder
import com.lanlania.garlador.common_app.compose.common.rememberStateGetter
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.playlist_dialog.playlist.add.AddToPlaylistModal
import app.lambdas.Dismissible
import app.playlist.PlaylistItemUiModel

internal class AddToPlaylistDialogContent(
    private val fragment: MediaDetailKidFragment,
    private val visibleState: State<Boolean>,
    private val scope: Dismissible<Void>,
    private val playlistsState: State<ImmutableListWithBuilder<PlaylistItemUiModel>>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The interop connection lets the modal's scrolling take part in nested scrolling with the
        // View-based container the fragment shows it in.
        val modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
        // Reading playlistsState.value here recomposes this content on each list change; the
        // second argument is null.
        AddToPlaylistModal(
            modifier,
            null,
            playlistsState.value,
            fragment.viewModel.playlistPagination,
            rememberStateGetter(visibleState),
            fragment.viewModel::onPlaylistSelected,
            scope::dismiss
        )
    }
}
