/*
 * Asks the fragment's view model to reset its playlist state.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

suspend fun resetPlaylistAfterAdd(fragment: MediaDetailKidFragment) {
    fragment.viewModel.resetPlaylist()
}
