/*
 * Sends an add-to-playlist request that pairs the current playbackId with the given playlistId. On
 * success it asks both the add-to-playlist and create-playlist dialogs to refresh, and shows a
 * success toast naming the playlist only when the returned data is true. Errors go to
 * handlePlaylistException.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import com.garlador.model.APIResult
import com.garlador.repository.user.model.AddToPlaylistRequestModel
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.lanlania.garlador.common_app.model.ToastResult
import strings.UiText.StringResources

/**
 * Adds the selected media to the given playlist and refreshes the playlist dialogs.
 */
suspend fun MediaDetailBaseViewModel.addMediaToPlaylist(playlistId: Long, playlistName: String) {
    when (val result = userRepository.addToPlaylist(AddToPlaylistRequestModel(itemId = playbackId, playlistId = playlistId)) ) {
        is APIResult.Success -> {
            val model = result.data
            // Both refresh keys are sent even when the data is false or null, so the dialogs
            // reload whatever the server answered.
            refreshChannel.send(DialogKeyConstants.AddToPlaylist)
            refreshChannel.send(DialogKeyConstants.CreateNewPlaylist)
            if (model == true){
                messageEvents.emit(
                    ToastResult.Success(
                        StringResources(R.string.string_resource_added_to_playlist, playlistName),
                        true
                    )
                )
            }


        }

        is APIResult.Error -> {
            handlePlaylistException(result)
        }

    }
}
