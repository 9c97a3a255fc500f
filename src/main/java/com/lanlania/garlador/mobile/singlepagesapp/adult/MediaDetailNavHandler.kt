package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.notfound.BackButtonAction
import ui.detailinfo.MediaEvent
import navigator.safeNavigate

class MediaDetailNavHandler(
    private val fragment: MediaDetailFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * kind 0 opens the person named by a MediaEvent; any other kind goes to the not-found screen
     * with the StartFromSplashScreen back action.
     */
    override fun invoke(input: Any?) {
        when(kind){
            0 -> {
                val data = input as MediaEvent
                fragment.personNavigator.value.openPerson(
                    controller = findNavController(fragment),
                    personId = data.personId,
                )
            }
            else -> {
                fragment.Q().Q()
                findNavController(fragment).safeNavigate(
                    ActionMediaDetailToNotFound(
                        backAction = BackButtonAction.StartFromSplashScreen,
                    ),
                )
            }
        }
    }
}
