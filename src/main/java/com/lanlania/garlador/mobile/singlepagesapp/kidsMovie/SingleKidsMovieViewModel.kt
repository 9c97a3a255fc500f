/*
 * Loads a kids title's details and then its play info, and exposes them as observable values for
 * the screen. getMediaSingleData picks the repository call by mediaType, stores the series id,
 * derives the upcoming state and publishes mediaData. It then starts getPlayInfo, which fills
 * profilePolicyPlayable, playButtonState and playInfo. The download and free-play checks combine
 * those stored values with config and user flags, so they return false until the matching data has
 * arrived.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import androidx.lifecycle.viewModelScope

import com.microsoft.clarity.mk.c
import com.microsoft.clarity.np.o
import com.microsoft.clarity.ok.p0
import com.microsoft.clarity.ok.x
import com.microsoft.clarity.ou.r
import com.garlador.model.APIResult
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.utils.extension.formatDate
import com.lanlania.garlador.utils.extension.toLocalizedText

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SingleKidsMovieViewModel(
    private val configRepository: com.microsoft.clarity.di.b,
    val mediaRepository: com.microsoft.clarity.ji.b,
    val userRepository: com.microsoft.clarity.wi.b,
    val mediaDownloadRepository: com.microsoft.clarity.ki.a,
    val sharedPreferenceManager: com.microsoft.clarity.cm.b
) : BaseViewModel() {

    var isUpcoming: Boolean = false
        private set
    private var seriesId: Long = -1
    /**
     * Defaults to -1. getMediaSingleData reads it at call time when called with no argument, and
     * it is also the id passed to getPlayInfo after a successful load.
     */
    var mediaId: Long = -1
    var mediaType: MediaDetailType = MediaDetailType.Movie
    /**
     * Holds Initial until handleMediaData finds upcoming content, and nothing in this class sets
     * it back.
     */
    private val mutableUiState = MutableStateFlow<KidsMovieUiState>(KidsMovieUiState.Initial)
    val uiState = mutableUiState.asStateFlow()
    private var playerState: x = x()

    val refreshEvent: c<r> = c()
    val mediaData = c<p0>()
    val playInfo: c<com.microsoft.clarity.sp.a> = c()
    val profilePolicyPlayable = c<Boolean>()
    val playButtonState = c<PlayButtonState>()
    val retryEvent = c<Void>()

    fun getMediaSingleData(d: Long = mediaId) = viewModelScope.launch {
        // Series and Episode have their own calls, while Movie and any other type fall through to
        // z.
        val result = when (mediaType) {
            MediaDetailType.Series ->{
                mediaRepository.c1(d)
            }

            MediaDetailType.Episode -> {
                mediaRepository.L0(d)
            }

            else -> {
                mediaRepository.z(d)
            }
        }

        if (result is APIResult.Success && result.data != null) {
            with(result.data as p0) {
                // Inside with, seriesId is the loaded data's own field, and a null there is stored
                // as -1.
                this@SingleKidsMovieViewModel.setSeriesId(seriesId ?: -1)
                handleMediaData(this)
                mediaData.value = this
                getPlayInfo(d = this@SingleKidsMovieViewModel.mediaId, _singleDataModel = this)
            }
        } else if (result is APIResult.Error) {
            handleError(result)
            refreshEvent.d()
        } else {
            refreshEvent.d()
        }
    }

    fun getPlayInfo(d: Long, _singleDataModel: p0) = viewModelScope.launch {
        val result = mediaRepository.i(d)
        if (result is APIResult.Success) {
            val item = result.data
            item?.let {
                // Only an explicit true counts, so null and false both give false.
                this@SingleKidsMovieViewModel.profilePolicyPlayable.value = item.profilePolicyPlayable == true
                this@SingleKidsMovieViewModel.playButtonState.value  = com.microsoft.clarity.us.d.a(result.data, mediaType.name)
                this@SingleKidsMovieViewModel.playInfo.value = com.microsoft.clarity.sp.a(
                    _singleDataModel,
                    item
                )
                o.j(item)
            }
            // Runs for every success, even when the data is null and the block above was skipped.
            o.f(result.data)
        } else if (result is APIResult.Error) {
            handleError(result)
        }
    }

    fun canDownload(): Boolean {
        // Both flags must be exactly true, so a missing playInfo or a null field gives false.
        return isConfigFlagEnabled() && playInfo.value?.a()?.downloadable == true && playInfo.value?.a()?.hasBillingAccess == true
    }

    fun isConfigFlagEnabled(): Boolean = configRepository.P2()
    fun isUserEligible(): Boolean = userRepository.L2()
    fun isUserLoggedIn(): Boolean = userRepository.j2()

    // Marks upcoming content and publishes its release state to the UI
    private fun handleMediaData(singleData: p0) {
        isUpcoming = singleData.publishInFuture == true ||
                singleData.unknownDatePublish == true
        // An unknown date wins over a known one. With publishInFuture true, unknownDatePublish
        // null and a non-blank publishDate, the state becomes PublishDate in the config's format.
        // A blank date leaves the state unchanged.
        if (isUpcoming) {
            if (singleData.unknownDatePublish == true) {
                mutableUiState.update {
                    KidsMovieUiState.UnknownPublishDate()
                }
            } else if (singleData.publishDate.isNotBlank()) {
                mutableUiState.update {
                    KidsMovieUiState.PublishDate(
                        singleData.publishDate
                            .formatDate(format = configRepository.M2())
                            .toLocalizedText()
                    )
                }
            }
        }
    }

    fun handleError(result: APIResult.Error<*>) {
        handleApiError(result)
    }

    fun setSeriesId(it: Long) {
        seriesId = it
    }

    fun isFreeToPlay(): Boolean {
        // Requires Free access, an eligible user and a user who is not logged in. A null mediaData
        // gives false.
        return mediaData.value?.contentPlayAccessType == ContentPlayAbleAccessType.Free &&
                isUserEligible() &&
                isUserLoggedIn().not()
    }
}
