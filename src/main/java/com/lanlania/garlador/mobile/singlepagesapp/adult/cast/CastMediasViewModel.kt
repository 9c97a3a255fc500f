/*
 * Loads a cast detail through MediaRepository and exposes it as a StateFlow that stays null until
 * the first usable result arrives. Screen actions travel separately through a SharedFlow.
 * getCastDetail sends non-empty data to the state, sends Idle to the action flow for null or empty
 * data, passes errors to handleApiError and ignores any other result.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.media.CastDetailDatModel
import com.garlador.model.media.isEmptyData
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen.CastScreenAction
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CastMediasViewModel(
    private val mediaRepository: MediaRepository,
    val userRepository: UserLocalDataSource
) : BaseViewModel() {

    private val _castDetailState = MutableStateFlow<CastDetailDatModel?>(null)
    val castDetailFlow = _castDetailState.asStateFlow()

    /**
     * With no replay or buffer, an action emitted while nothing collects is dropped, and emit
     * suspends until every current collector has taken it.
     */
    private val _navigationState = MutableSharedFlow<CastScreenAction>()
    val navigationFlow = _navigationState.asSharedFlow()

    /**
     * emit can suspend, so it runs in a new coroutine and the caller returns at once.
     */
    fun castNavigation(destination: CastScreenAction) {
        viewModelScope.launch {
            _navigationState.emit(destination)
        }
    }

    /**
     * Free titles carry the free badge.
     */
    fun shouldShowFreeBadge(accessType: ContentPlayAbleAccessType): Boolean = accessType == ContentPlayAbleAccessType.Free

    /**
     * Each call starts its own coroutine, so when requests overlap, the last one to finish sets
     * the state.
     */
    fun getCastDetail(castId: Long) {
        viewModelScope.launch {
            when (
                val castDetailState = mediaRepository.fetchCastDetail(castId)
            ) {
                is APIResult.Success -> {
                    val castDetail = castDetailState.data
                    // If the data is null or empty, the state keeps its previous value.
                    if (castDetail != null && !castDetail.isEmptyData()) {
                        _castDetailState.value = castDetail
                    } else {
                        _navigationState.emit(CastScreenAction.Idle)
                    }
                }
                is APIResult.Error -> handleApiError(castDetailState)
                else -> {}
            }
        }
    }

}
