/*
 * Asks the user repository to remove the like for a media id; on an error result it sets isLiked
 * back to true and reports the error through handleApiError.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import com.garlador.model.APIResult
import kotlinx.coroutines.flow.update

internal suspend fun MediaDetailBaseViewModel.unLikeMedia(mediaId: Long) {
    when (val result = userRepository.removeUserLikeItem(mediaId = mediaId)) {
        is APIResult.Error -> {
            // Only an APIResult.Error changes state here; other results are ignored.
            infoState.update { it.copy(isLiked = true) }
            handleApiError(result)
        }

        else -> {}
    }
}
