/*
 * Navigation callback chosen by kind. Kind 0 opens the person screen for a MediaEvent's personId.
 * Any other kind pops the parent fragment manager's back stack, then navigates to the not-found
 * screen, whose back action starts again from the splash screen.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.notfound.BackButtonAction
import ui.detailinfo.MediaEvent
import app.di.contracts.safeNavigate

class MediaDetailNavHandler(
    private val fragment: MediaDetailFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when(kind){
            0 -> {
                val data = input as MediaEvent
                fragment.personNavigator.openPerson(
                    navController = findNavController(fragment),
                    personId = data.personId,
                )
            }
            else -> {
                // The pop is requested before safeNavigate, so both act on the same back stack
                // from this fragment.
                fragment.parentFragmentManager.popBackStack()
                findNavController(fragment).safeNavigate(
                    ActionMediaDetailToNotFound(
                        backAction = BackButtonAction.StartFromSplashScreen,
                    ),
                )
            }
        }
    }
}
