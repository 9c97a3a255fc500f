/*
 * Toggles the dislike on the current media: a true previous state launches an undislike, and a
 * false one launches a dislike.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MediaDetailBaseViewModel.handleDislikeClick(previousState: Boolean) {
    val selectedMediaId = mediaId
    if (previousState) {
        viewModelScope.launch {
            unDislikeMedia(selectedMediaId)
        }
    } else {
        viewModelScope.launch {
            dislikeMedia(selectedMediaId)
        }
    }
}
