/*
 * Resets the view model's playlist and loads the favorite status only while the my-list flag is
 * still unknown (null).
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.MutableState
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailViewModel.Companion.loadFavoriteStatus

internal fun resetPlaylistState(
	fragment: MediaDetailFragment,
	existsInMyList: MutableState<Boolean?>,
) {
	fragment.viewModel.resetPlaylist()
	if (existsInMyList.value == null) {
		fragment.viewModel.loadFavoriteStatus()
	}
}
