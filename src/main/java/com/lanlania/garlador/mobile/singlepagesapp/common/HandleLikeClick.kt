/*
 * Toggles the like on the current media: a true previous state launches an unlike, and a false one
 * launches a like.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MediaDetailBaseViewModel.handleLikeClick(previousState: Boolean) {
    val selectedMediaId = mediaId
    if (previousState) {
        viewModelScope.launch {
            unLikeMedia(selectedMediaId)
        }
    } else {
        viewModelScope.launch {
            likeMedia(selectedMediaId)
        }
    }
}
