/*
 * Routes a playlist dialog choice to a view model action: creating a playlist refreshes and then
 * navigates, while each toggle launches a coroutine that removes the item when it is already
 * selected and adds it otherwise.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import androidx.lifecycle.viewModelScope
import com.lanlania.garlador.common.constant.DialogKeyConstants
import kotlinx.coroutines.launch
import playlist.PlaylistAction

internal suspend fun MediaDetailBaseViewModel.handleAddToPlaylistChoice(type: PlaylistAction) {
    when (type) {
        is PlaylistAction.CreateNewPlaylist -> {
            // The add-to-playlist refresh key goes out before the create-playlist navigation key.
            refreshChannel.send(DialogKeyConstants.AddToPlaylist)
            navigationChannel.send(DialogKeyConstants.CreateNewPlaylist)
        }

        is PlaylistAction.MyList -> {
            // mediaId is read now, so the launched coroutine uses the id current at the click even
            // if it changes later.
            val selectedMediaId = mediaId
            if (type.isSelected) {
                viewModelScope.launch {
                    deleteFromMyList(selectedMediaId)
                }
            } else viewModelScope.launch {
                favoriteMedia(selectedMediaId)
            }
        }

        is PlaylistAction.Playlist -> {
            if (type.isChecked) {
                viewModelScope.launch {
                    removeMediaFromPlaylist(
                        type.playlistId,
                        type.mediaId,
                        type.playlistName
                    )
                }
            } else {
                // Adding requires canRetry to return true; a null view makes this false, and the
                // onRetry call below then does nothing.
                if (noInternetManager.getView()?.canRetry() == true) {
                    viewModelScope.launch {
                        addMediaToPlaylist(
                            type.playlistId,
                            type.playlistName
                        )
                    }
                } else {
                    noInternetManager.getView()?.onRetry()
                }
            }
        }
    }
}
