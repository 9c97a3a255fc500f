/*
 * Sends like and dislike requests per media id through the repository and stores the returned
 * status text in favouriteStatus, while error results are passed to v. Each request runs in its
 * own viewModelScope coroutine. The view model also keeps the chosen movie id and a simple time
 * gate for repeated calls.
 */
package com.lanlania.garlador.mobile.relatedMovie

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.wi.b
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class MovieRelatedViewModel(
    val userRepository: b,
) : BaseViewModel() {

    val movieId = c<Long>()

    val favouriteStatus = c<String>()


    private var lastCallTime: Long = 0
    private val throttleDelay: Long = 400 // in milliseconds


    fun addOrRemoveDisLike(mediaId: Long, isDisLike: Boolean) =
        viewModelScope.launch {
            // A false flag sends d and a true flag sends V0. Null success data leaves the status
            // unchanged.
            val response = if (!isDisLike)
                userRepository.d(mediaId)
            else
                userRepository.V0(mediaId)
            if (response is APIResult.Success) {
                response.data?.let { favouriteStatus.value = it }
            } else if (response is APIResult.Error<*>) {
                v(response)
            }
        }

    fun addOrRemoveLike(mediaId: Long, isLike: Boolean) = viewModelScope.launch {
        val response = if (!isLike)
            userRepository.Y(mediaId)
        else
            userRepository.T(mediaId)
        if (response is APIResult.Success) {
            response.data?.let { favouriteStatus.value = it }
        } else if (response is APIResult.Error<*>) {
            v(response)
        }
    }

    fun updateMovieId(model: RelatedMovieUiModel) {
        movieId.value = model.movieId
    }

    fun getIsFavourite(d: Long) = viewModelScope.launch {
        val response = userRepository.F(d)
        if (response is APIResult.Success) {
            // Unlike the like methods, null data or status clears the stored value to null.
            favouriteStatus.value = response.data?.status
        } else if (response is APIResult.Error<*>) {
            v(response)
        }

    }


    // Function to check if the function call should be throttled
    fun isThrottled(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Only unthrottled calls move the window. After one at 1000 ms, a call at 1400 ms is
        // throttled (400 is not over 400) and one at 1401 ms passes.
        if (currentTime - lastCallTime > throttleDelay) {
            lastCallTime = currentTime
            return false
        }
        return true
    }
}
