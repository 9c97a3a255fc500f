/*
 * No-argument callback that asks the media detail view model to create a playlist.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

class CreatePlaylistClickCallback(
	private val viewModel: MediaDetailViewModel,
) : () -> Unit {
	override fun invoke() {
		viewModel.createPlayListItem()
	}
}
