/*
 * Forwards a chosen playlist from a UI callback to the media detail view model's add-to-playlist
 * handler.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.playlist.PlaylistChoice

class AddToPlaylistClickHandler(
	private val viewModel: MediaDetailViewModel,
) : Function1<PlaylistChoice, Unit> {
	override fun invoke(choice: PlaylistChoice) {
		viewModel.onAddToPlaylistClicked(choice)
	}
}
