package com.lanlania.garlador.mobile.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.user.UserLocalDataSource
import kotlinx.coroutines.launch

/**
 * The player pages' like and dislike: [on] adds the reaction ([dislike] picks which), off takes it
 * back; [onDone] gets the state the page shows ("Like", "Dislike" or none).
 */
internal fun ViewModel.sendReaction(
    userRepository: UserLocalDataSource,
    dislike: Boolean,
    on: Boolean,
    mediaId: Long,
    onDone: (String) -> Unit,
    onError: (APIResult.Error) -> Unit,
) {
    viewModelScope.launch {
        val result = when {
            dislike && on -> userRepository.addUserDisLikeItem(mediaId)
            dislike -> userRepository.removeUserDisLikeItem(mediaId)
            on -> userRepository.addUserLikeItem(mediaId)
            else -> userRepository.removeUserLikeItem(mediaId)
        }
        when (result) {
            is APIResult.Success -> onDone(if (!on) "" else if (dislike) "Dislike" else "Like")
            is APIResult.Error -> onError(result)
        }
    }
}
