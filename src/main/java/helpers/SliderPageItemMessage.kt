package helpers

import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel

/**
 * True when the profile's policy does not let this slide play: the slide then shows the
 * restriction message in place of its play buttons (the profile-policy states give no play
 * button, see PlayButtonStateMapper).
 */
fun SliderPageItemUIModel.showsMessage(): Boolean = when (playButtonState) {
    PlayButtonState.IsProfilePolicyNotPlayable,
    PlayButtonState.IsProfilePolicyNotPlayableSeries,
    PlayButtonState.IsProfilePolicyNotPlayableForPlayableSeries,
    PlayButtonState.IsProfilePolicyNotPlayableEpisode,
    PlayButtonState.IsProfilePolicyNotPlayablePurchase -> true
    else -> false
}
