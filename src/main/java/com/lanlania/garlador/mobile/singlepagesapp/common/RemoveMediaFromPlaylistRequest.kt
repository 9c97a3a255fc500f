/*
 * Deletes one item from a playlist, asks both playlist dialogs to refresh, and shows a success
 * toast naming the playlist; errors go to handlePlaylistException.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import com.garlador.model.APIResult
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.lanlania.garlador.common_app.model.ToastResult
import com.lanlania.garlador.mobile.singlepagesapp.R
import uitext.UiText

internal suspend fun MediaDetailBaseViewModel.removeMediaFromPlaylistRequest(
    playlistId: Long,
    playlistItemId: Long,
    playlistName: String
) {
    val result = userRepository.deleteMediaFromPlaylist(playlistId, setOf(playlistItemId))
    if (result is APIResult.Success) {
        val isSuccessful = result.data
        // Both refresh keys are sent on any success result, even when the returned flag is false
        // or null.
        refreshChannel.send(DialogKeyConstants.AddToPlaylist)
        refreshChannel.send(DialogKeyConstants.CreateNewPlaylist)
        // Only a flag of exactly true shows the toast.
        if (isSuccessful == true) {
            messageEvents.emit(
                ToastResult.Success(
                    UiText.StringResource(R.string.remove_unlike, playlistName),
                    true
                )
            )
        }
    }
    if (result is APIResult.Error) {
        handlePlaylistException(result)
    }
}
