/*
 * Renders the create-playlist dialog body for a media detail fragment. It collects the view
 * model's dialog state with lifecycle awareness and passes it, the dismiss handle and the fragment
 * into the dialog content.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import evrilin.ComposeHelper
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.lambdas.Dismissible

class MediaDetailContent2(private val fragment: MediaDetailFragment) {

    @Composable
    operator fun invoke(dialog: Dismissible) {
        val playlistState = fragment.viewModel.dialogStateFlow.collectAsStateWithLifecycle()
        ComposeHelper.showInFragment(fragment, null) {
            CreateNewPlaylistDialogContent(dialog, playlistState, fragment)
        }
    }
}
