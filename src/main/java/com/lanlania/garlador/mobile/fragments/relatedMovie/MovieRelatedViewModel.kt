/*
 * Keeps the related-movies screen state in Compose state and keeps its like and dislike flags in
 * step with the server. setData must run before onCreate, because onCreate loads the like status
 * for a logged-in user and every flag change goes through setState, which does nothing while the
 * state is null. Results of that load and of sendReaction reach the state through updateLikeState.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import app.related.RelatedMoviesScreenUiModel
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.fragments.sendReaction
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

class MovieRelatedViewModel(
    val userRepository: UserLocalDataSource,
) : BaseViewModel() {


    /**
     * Null until setData runs; composables that read it through getState recompose when it
     * changes.
     */
    private val state = mutableStateOf<RelatedMoviesScreenUiModel?>(null)
    /**
     * Time of the last accepted action; starting at 0 lets the first call always pass.
     */
    private var lastActionTime: Long = 0L
    private val debounceDelayMillis = 400L

    fun getState(): RelatedMoviesScreenUiModel? {
        return state.value
    }

    private fun setState(func: RelatedMoviesScreenUiModel.() -> RelatedMoviesScreenUiModel?) {
        // Applies func only to a non-null state, and a null result from func clears the state.
        state.value = state.value?.let(func)
    }

    fun setData(
        mediaId: Long,
        relatedList: List<RelatedMovieUiModel>
    ) {
        // Replaces the whole state, so both flags start false until the like status arrives.
        state.value = RelatedMoviesScreenUiModel(
            id = mediaId,
            isLiked = false,
            isDisliked = false,
            recommended = relatedList.toImmutableList()
        )
    }

    fun onCreate(mediaId: Long) {
        if (userRepository.isLoggedIn()) {
            getIsFavourite(mediaId)
        }
    }

    private fun getIsFavourite(mediaId: Long) {
        viewModelScope.launch {
            // A success with no data or no status leaves the flags as they are.
            when (val result = userRepository.getBookmarkedMedias(mediaId)) {
                is APIResult.Success -> result.data?.status?.let { updateLikeState(it) }
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    // Maps the server's like status onto the liked / disliked flags of the current state
    fun updateLikeState(likeStatus: String) {
        when (likeStatus) {
            "Like" -> setState { copy(isLiked = true, isDisliked = false) }
            "Dislike" -> setState { copy(isLiked = false, isDisliked = true) }
            else -> setState { copy(isLiked = false, isDisliked = false) }
        }
    }

    fun guardPlaybackAction(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - lastActionTime

        // Only an accepted call moves lastActionTime. If a call is accepted at 1000, a call at
        // 1300 (300 ms later) is refused, one at 1400 is still refused, and one at 1401 passes.
        if (timeDifference > debounceDelayMillis) {
            lastActionTime = currentTime
            return true
        }

        return false
    }

    /**
     * [like] true adds the like (a like replaces a dislike), false takes it back.
     */
    fun addOrRemoveLike(like: Boolean, mediaId: Long) =
        sendReaction(userRepository, false, like, mediaId, ::updateLikeState, ::handleApiError)

    /**
     * [dislike] true adds the dislike (a dislike replaces a like), false takes it back.
     */
    fun addOrRemoveDisLike(dislike: Boolean, mediaId: Long) =
        sendReaction(userRepository, true, dislike, mediaId, ::updateLikeState, ::handleApiError)
}
