/*
 * Hosts the add-to-playlist flow. It turns the view model's playlist and UI flows into
 * lifecycle-aware state, starts the playlist load, and shows AddToPlaylistDialogContent inside the
 * fragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import theme.showInFragment

internal class AddToPlaylistDialogHost(
    private val fragment: MediaDetailKidFragment
) : @Composable (Dismissible<Void>) -> Unit {

    @Composable
    override fun invoke(scope: Dismissible<Void>) {
        // Both flows are collected only while the lifecycle is at least STARTED, so updates are
        // picked up once it returns there.
        val playlistsState = fragment.viewModel.playlistStateFlow.collectAsStateWithLifecycle()
        val visibleState = fragment.viewModel.uiFlow.collectAsStateWithLifecycle()
        // Keyed on Unit, the load runs once each time the host enters composition and not on
        // recomposition.
        LaunchedEffect(Unit) {
            fragment.addToPlaylistLoad()
        }

        fragment.showInFragment(null) {
            AddToPlaylistDialogContent(
                fragment = fragment,
                visibleState = visibleState,
                scope = scope,
                playlistsState = playlistsState
            )()
        }
    }
}
