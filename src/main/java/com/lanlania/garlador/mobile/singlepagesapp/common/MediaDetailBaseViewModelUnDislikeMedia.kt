/*
 * Asks the user repository to remove the dislike entry for a media id; on an error result it sets
 * isDisliked back to true and passes the error to handleApiError.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import com.garlador.model.APIResult
import kotlinx.coroutines.flow.update

internal suspend fun MediaDetailBaseViewModel.unDislikeMedia(mediaId: Long) {
    when (val result = userRepository.removeProfileById(mediaId = mediaId)) {
        is APIResult.Error -> {
            // Success and every other non-error result fall through without touching infoState.
            infoState.update { it.copy(isDisliked = true) }
            handleApiError(result)
        }

        else -> {}
    }
}
