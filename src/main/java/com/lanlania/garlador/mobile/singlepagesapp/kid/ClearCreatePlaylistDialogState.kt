/*
 * Replaces the view model's create-playlist dialog state with a new model built from zero.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.playlist.CreatePlaylistUiModel

class ClearCreatePlaylistDialogState(
    private val viewModel: MediaDetailKidViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.dialogState.value = CreatePlaylistUiModel(0)
    }
}
