package com.lanlania.garlador.mobile.fragments.quareZa

import androidx.lifecycle.viewModelScope
import app.quareza.QuareZaScreenUIModel
import com.garlador.model.media.PlayInfoDataModel
import com.lanlania.garlador.utils.helper.DebounceRequest
import kotlinx.coroutines.launch
import com.garlador.model.APIResult
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the screen state and the last API error. The four reaction methods change state only when
 * the repository call returns APIResult.Error; on success they leave it as it is.
 */
class QuareZaViewModel(
    val mediaRepository: MediaRepository,
    val userRepository: UserLocalDataSource,
) : BaseViewModel() {
    var pendingState: QuareZaScreenUIModel? = null
    val lazyRetryHandler = lazy { DebounceRequest() }
    val lazyPageState = lazy { DebounceRequest() }
    val mutableUiState = MutableStateFlow(QuareZaScreenUIModel())
    private val mutableError = MutableStateFlow<APIResult.Error?>(null)
    val uiState = mutableUiState.asStateFlow()
    val error = mutableError.asStateFlow()

    /**
     * The like flag is expected to be set before this call. On failure it is cleared and the error
     * is passed to handleApiError.
     */
    suspend fun likeMedia(itemId: Long) {
        val result = userRepository.addUserLikeItem(itemId)
        if (result is APIResult.Error) {
            // Reset the like flag when the request fails
            mutableUiState.update { currentState ->
                currentState.copy(isLiked = false)
            }

            // Handle error
            handleApiError(result)
        }
    }

    /**
     * Counterpart of likeMedia: a failed request sets isLiked back to true.
     */
    suspend fun unLikeMedia(itemId: Long) {
        val result = userRepository.removeUserLikeItem(itemId)
        if (result is APIResult.Error) {
            // Set the like flag back when the request fails
            mutableUiState.update { currentState ->
                currentState.copy(isLiked = true)
            }

            // Handle error
            handleApiError(result)
        }
    }

    /**
     * On failure isDisliked is cleared, the same way likeMedia clears isLiked.
     */
    suspend fun dislikeMedia(itemId: Long) {
        val result = userRepository.addUserDisLikeItem(itemId)
        if (result is APIResult.Error) {
            // Reset the dislike flag when the request fails
            mutableUiState.update { currentState ->
                currentState.copy(isDisliked = false)
            }

            // Handle error
            handleApiError(result)
        }
    }

    /**
     * Counterpart of dislikeMedia: a failed request sets isDisliked back to true.
     */
    suspend fun unDislikeMedia(itemId: Long) {
        val result = userRepository.removeUserDisLikeItem(itemId)
        if (result is APIResult.Error) {
            // Set the dislike flag back when the request fails
            mutableUiState.update { currentState ->
                currentState.copy(isDisliked = true)
            }
            // Handle error
            handleApiError(result)
        }
    }

    private val mutablePlayInfo = MutableStateFlow<PlayInfoDataModel?>(null)

    /** The play info of the title last chosen in the row. */
    val playInfo = mutablePlayInfo.asStateFlow()

    /** Asks the backend for the chosen title's play info. */
    fun loadPlayInfo(mediaId: Long) {
        viewModelScope.launch {
            when (val result = mediaRepository.fetchMediaPlayInfo(mediaId)) {
                is APIResult.Success -> mutablePlayInfo.value = result.data
                is APIResult.Error -> {
                    mutableError.value = result
                    handleApiError(result)
                }
            }
        }
    }

    /**
     * Shows the like controls to a logged-in user and reads the media's like state; the state read
     * is kept as [pendingState], to tell on close whether the user changed it.
     */
    fun updateLikeDisLikeState() {
        val mediaId = mutableUiState.value.id
        if (!userRepository.isLoggedIn()) return
        viewModelScope.launch {
            when (val result = userRepository.getBookmarkedMedias(mediaId)) {
                is APIResult.Success -> {
                    val status = result.data?.status.orEmpty()
                    mutableUiState.update { it.copy(isLiked = status == "Like", isDisliked = status == "Dislike") }
                    pendingState = mutableUiState.value
                }
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    /** Sends the like request for the state before the tap ([wasLiked] true takes the like back). */
    fun requestLike(wasLiked: Boolean) {
        lazyRetryHandler.value.execute(viewModelScope) {
            val id = mutableUiState.value.id
            if (wasLiked) unLikeMedia(id) else likeMedia(id)
        }
    }

    /** Sends the dislike request for the state before the tap ([wasDisliked] true takes the dislike back). */
    fun requestDislike(wasDisliked: Boolean) {
        lazyPageState.value.execute(viewModelScope) {
            val id = mutableUiState.value.id
            if (wasDisliked) unDislikeMedia(id) else dislikeMedia(id)
        }
    }

    /** Runs [block] when the device is online, as [BaseViewModel.runWhenConnected] does. */
    fun runWhenOnline(block: () -> Unit) = runWhenConnected(block)
}
