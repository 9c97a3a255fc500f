/*
 * Hosts the create-playlist dialog. It collects the view model's dialog state with lifecycle
 * awareness and shows CreateNewPlaylistDialogContent inside the fragment with the Dismissible it
 * receives.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import theme.showInFragment

class CreatePlaylistHost(
    private val fragment: MediaDetailKidFragment
) : @Composable (Dismissible<Void>) -> Unit {

    @Composable
    override fun invoke(scope: Dismissible<Void>) {
        val playlistsState = fragment.viewModel.dialogStateFlow.collectAsStateWithLifecycle()

        fragment.showInFragment(null) {
            // A new content object is built and invoked on each recomposition; it keeps no state
            // of its own between passes.
            CreateNewPlaylistDialogContent(
                scope = scope,
                playlistsState = playlistsState,
                fragment = fragment
            )()
        }
    }
}
