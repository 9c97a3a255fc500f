/*
 * Passes each text change from the playlist-name input to the media detail view model.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

class CreatePlaylistInputHandler(
	private val viewModel: MediaDetailViewModel,
) : Function1<String, Unit> {
	override fun invoke(text: String) {
		viewModel.updateInputText(text)
	}
}
