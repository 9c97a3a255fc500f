/*
 * Resets the playlist-creation dialog state by replacing the flow's value with a fresh default
 * model, discarding any earlier input.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.playlist.CreatePlaylistUIModel
import kotlinx.coroutines.flow.update

class ClearCreateNewPlaylistDialogCallback(private val viewModel: MediaDetailViewModel) : () -> Unit {
    override fun invoke() = viewModel.dialogState.update { CreatePlaylistUIModel() }
}
