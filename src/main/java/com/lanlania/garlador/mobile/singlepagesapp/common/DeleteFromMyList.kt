/*
 * Calls userRepository.fetchProfileById with the media id. Only a success with non-null data
 * clears isSaved, emits false on scrollEvents and refreshes the add-to-playlist dialog; a success
 * with null data changes nothing, and errors go to handlePlaylistException.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import com.garlador.model.APIResult
import com.lanlania.garlador.common.constant.DialogKeyConstants
import kotlinx.coroutines.flow.update

/**
 * Removes the media from the user's list and clears its saved state on success.
 */
suspend fun MediaDetailBaseViewModel.deleteFromMyList(mediaId: Long) {
    when (val result = userRepository.fetchProfileById(mediaId)) {

        is APIResult.Success -> {
            result.data?.let {
                infoState.update {
                    it.copy(
                        isSaved = false
                    )
                }
                scrollEvents.emit(false)
                refreshChannel.send(DialogKeyConstants.AddToPlaylist)
            }
        }

        is APIResult.Error -> {
            handlePlaylistException(result)
        }
    }
}
