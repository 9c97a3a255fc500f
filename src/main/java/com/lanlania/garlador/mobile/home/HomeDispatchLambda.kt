/*
 * Handles two-argument callbacks for two owners, chosen by trampolineId. With 0 it forwards a
 * slider action to the owner's slider actions delegation. With any other id it handles a profile
 * result bundle for a profile list fragment. The arguments and the owner are cast, so wrong types
 * throw.
 */
package com.lanlania.garlador.mobile.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragment
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import app.di.contracts.SafeNavigation

class HomeDispatchLambda(
    val owner: Any,
    val trampolineId: Int
) : Function2<Any, Any, Unit> {
    override fun invoke(slide: Any, mediaAction: Any) {
        when (trampolineId) {
            0 -> {
                slide as SliderPageItemUIModel
                mediaAction as MediaAction
                (owner as CategoryDetailDelegation).sliderActionsDelegation.onPlayClicked(slide.id, mediaAction, slide.playableEpisode)
            }
            else -> {
                slide as String
                val res = mediaAction as Bundle
                // getBoolean yields false for a missing key, so only an explicit request clears
                // requestState, navigates to profileFragment and then reloads the profile list.
                if (res.getBoolean("isNewProfileRequested")) {
                    val frag = owner as ProfileListFragment
                    frag.viewModel.requestState.value = false
                    SafeNavigation.safeNavigate(frag.findNavController(), ActionOnlyNavDirections(R.id.profileFragment))
                    frag.requestProfileList()
                }
            }
        }
    }
}
