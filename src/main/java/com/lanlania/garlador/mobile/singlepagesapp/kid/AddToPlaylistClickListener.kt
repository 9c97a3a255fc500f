/*
 * Forwards a chosen playlist to the view model's add handler as a plain one-argument function.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.playlist.PlaylistChoice

class AddToPlaylistClickListener(
    private val viewModel: MediaDetailKidViewModel
) : Function1<PlaylistChoice, Unit> {
    override fun invoke(choice: PlaylistChoice) {
        viewModel.onAddToPlaylistClicked(choice)
    }
}
