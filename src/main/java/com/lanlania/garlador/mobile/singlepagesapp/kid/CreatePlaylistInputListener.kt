/*
 * Passes each new-playlist input text to the view model through a one-argument function type.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

class CreatePlaylistInputListener(
    private val viewModel: MediaDetailKidViewModel
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.onCreateNewPlaylistInputChanged(text)
    }
}
