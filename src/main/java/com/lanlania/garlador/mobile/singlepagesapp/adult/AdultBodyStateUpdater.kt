/*
 * When the purchasable state asks for a retry, puts a Retry play button into the detail state. The
 * button is enabled only for free content with a logged-in user and no saved user.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.State
import com.lanlania.garlador.common.model.PlayButtonState
import com.garlador.model.media.enums.isFree
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import kotlinx.coroutines.flow.update

internal fun updateAdultBodyState(
    fragment: MediaDetailFragment,
    purchasableUiState: State<PurchasableMovieUiState?>
) = with(fragment.viewModel) {
    // A null state, or one with retry false, leaves the detail state unchanged.
    purchasableUiState.value?.takeIf { it.retry }?.let { uiState ->
        val buttonState = PlayButtonState.Retry
        val isUserLoggedIn = userRepository.isLoggedIn()
        val hasSavedUser = userRepository.hasSavedUser()
        val enabled = isFree(selectedDataFlow.selectedData.value?.contentPlayAccessType)
                && isUserLoggedIn && !hasSavedUser
        val buttonModel = PlayButtonStateMapper.buildPlayButtonModel(buttonState, enabled)
        detailState.update {
            // Only the button model changes; logoUrl is copied back as it was.
            it.copy(
                playButtonModel = buttonModel,
                logoUrl = it.logoUrl
            )
        }
    }
}
