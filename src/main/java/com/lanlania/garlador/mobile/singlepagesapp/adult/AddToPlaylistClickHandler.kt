package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.playlist_dialog.playlist.models.PlaylistItemType

/**
 * Forwards the chosen playlist item to the view model's add handling.
 */
class AddToPlaylistClickHandler(
	private val viewModel: MediaDetailViewModel,
) : Function1<PlaylistItemType, Unit> {
	override fun invoke(p1: PlaylistItemType) {
		viewModel.onAddToPlaylistClicked(p1)
	}
}
