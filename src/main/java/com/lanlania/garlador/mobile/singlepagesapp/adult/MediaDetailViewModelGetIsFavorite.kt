/*
 * Loads the bookmark record for one media and copies it into infoState: like and dislike come from
 * the status text, the my-list flag from isFavorite, and errors go to checkResponseError.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.garlador.model.APIResult
import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailBaseViewModel
import kotlinx.coroutines.flow.update

internal suspend fun MediaDetailBaseViewModel.getIsFavorite(mediaId: Long) {
    val response = userRepository.getBookmarkedMedias(mediaId)
    when (response) {
        is APIResult.Success -> {
            // When data is null, each comparison fails, so all three flags become false.
            infoState.update {
                it.copy(
                    isLiked = response.data?.status == "Like",
                    isDisliked = response.data?.status == "Dislike",
                    isMediaExistsInMyList = response.data?.isFavorite == true
                )
            }
        }

        is APIResult.Error -> checkResponseError(response)
    }
}
