/*
 * Calls userRepository.fetchProfileAvatar with the media id. A success with non-null data sets
 * isSaved to true, emits true on scrollEvents and refreshes the add-to-playlist dialog; null data
 * leaves state untouched, and errors go to handlePlaylistException.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import com.garlador.model.APIResult
import com.lanlania.garlador.common.constant.DialogKeyConstants
import kotlinx.coroutines.flow.update

/**
 * Adds the media to the user's list and marks it as saved on success.
 */
suspend fun MediaDetailBaseViewModel.favoriteMedia(mediaId: Long) {
    when (val result = userRepository.fetchProfileAvatar(mediaId)) {
        is APIResult.Success -> {
            result.data?.let {
                infoState.update {
                    it.copy(
                        isSaved = true
                    )
                }
                scrollEvents.emit(true)
                refreshChannel.send(DialogKeyConstants.AddToPlaylist)
            }
        }

        is APIResult.Error -> {
            handlePlaylistException(result)
        }
    }
}
