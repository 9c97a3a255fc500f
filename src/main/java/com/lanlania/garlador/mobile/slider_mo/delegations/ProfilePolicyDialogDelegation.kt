/*
 * Wraps a lazily created Compose dialog controller so a fragment can fill, open and query the
 * profile policy modal. showContent installs content that themes the modal with the fragment's
 * state handler and closes the dialog from the modal's trailing callback. show opens it with a
 * dialog type built from that same handler, and isShowing reports the controller's state.
 */
package com.lanlania.garlador.mobile.slider_mo.delegations

import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.mobile.slider_mo.SliderRoutes
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.ProfilePolicyPlayableModal

/**
 * Shows the profile policy modal with the shared profile-policy texts. This dialog carries no args.
 */
class ProfilePolicyDialogDelegation(
    private val fragment: BaseFragmentAppCompose
) {
    /**
     * Created lazily under SliderRoutes.profilePolicyPlayableRoute and resolved on the first read of dialogState.
     */
    private val dialog: Lazy<ComposeDialogController<Nothing>> = fragment.lazyDialogController(
        SliderRoutes.profilePolicyPlayableRoute
    )

    private val dialogState get() = dialog.value

    fun showContent() {
        // Title and message are read from PlayButtonStateMapper inside the content block, not
        // passed in by the caller.
        dialogState.setContent {
            AppAdultTheme(
                fragment.getStateHandler()
            ) {
                ProfilePolicyPlayableModal(
                    title = PlayButtonStateMapper.profilePolicyTitle,
                    message = PlayButtonStateMapper.profilePolicyMessage
                ) {
                    // This class declares no dismiss, so this call comes from the scope that
                    // setContent gives the block.
                    dismiss()
                }
            }
        }
    }

    fun show() {
        // Because the controller's type argument is Nothing, null is the only value that can be
        // passed as the dialog argument.
        dialogState.show(createDialogType(fragment.getStateHandler()), null)
    }

    /**
     * Reading dialogState here also creates the controller if no earlier call has.
     */
    fun isShowing(): Boolean {
        return dialogState.isDialogShowing()
    }
}
