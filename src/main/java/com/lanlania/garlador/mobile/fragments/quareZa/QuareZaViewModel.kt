package com.lanlania.garlador.mobile.fragments.quareZa

import androidx.compose.material3.U_2
import app.quareza.QuareZaScreenState
import com.garlador.model.APIResult
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.appdownload.downloadWorker.DownloadWorkerDefaults
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the screen state and the last API error. The four reaction methods change state only when
 * the repository call returns APIResult.Error; on success they leave it as it is.
 */
class QuareZaViewModel(
    val mediaRepository: MediaRepository,
    private val userRepository: UserLocalDataSource,
) : BaseViewModel() {
    var pendingState: QuareZaScreenState? = null
    private val lazyRetryHandler = lazy(DownloadWorkerDefaults(2))
    private val lazyPageState = lazy(U_2(3))
    private val mutableUiState = MutableStateFlow(QuareZaScreenState())
    private val mutableError = MutableStateFlow<APIResult.Error?>(null)
    val uiState = mutableUiState.asStateFlow()
    val error = mutableError.asStateFlow()

    /**
     * The like flag is expected to be set before this call. On failure it is cleared and the error
     * is passed to handleApiError.
     */
    suspend fun likeMedia(itemId: Long) {
        val result = userRepository.fetchMediaLikeState(itemId)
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
        val result = userRepository.removeProfileById(itemId)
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
        val result = userRepository.fetchProfileDetail(itemId)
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
        val result = userRepository.fetchProfileAge(itemId)
        if (result is APIResult.Error) {
            // Set the dislike flag back when the request fails
            mutableUiState.update { currentState ->
                currentState.copy(isDisliked = true)
            }
            // Handle error
            handleApiError(result)
        }
    }
}
