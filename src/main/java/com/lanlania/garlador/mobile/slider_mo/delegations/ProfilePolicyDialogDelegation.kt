package com.lanlania.garlador.mobile.slider_mo.delegations

import com.microsoft.clarity.keys.DialogKeys
import com.microsoft.clarity.texts.ProfilePolicyTexts
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogState
import com.lanlania.garlador.common_app.compose.utils.dialog.createSimpleDialogState
import com.lanlania.garlador.common_app.compose.utils.dialog.selectDialogType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.showProfilePolicyPlayableModal

/**
 * Shows the profile policy modal with fixed texts. This dialog carries no args.
 */
class ProfilePolicyDialogDelegation(
    private val fragment: BaseFragmentAppCompose
) {
    /**
     * Created lazily under DialogKeys.profilePolicy and resolved on the first read of dialogState.
     */
    private val dialog: Lazy<DialogState<Any>> = fragment.createSimpleDialogState(
        DialogKeys.profilePolicy
    )

    private val dialogState get() = dialog.value

    fun showContent() {
        dialogState.setContent {
            AppAdultTheme(
                fragment.uiConfig()
            ) {
                showProfilePolicyPlayableModal(
                    title = ProfilePolicyTexts.title,
                    content = ProfilePolicyTexts.description
                ) {
                    // The modal's only callback closes it.
                    dismiss()
                }
            }
        }
    }

    fun show() {
        // The dialog type is chosen from the current uiConfig on every call.
        dialogState.show(fragment.uiConfig().selectDialogType())
    }

    fun isShowing(): Boolean {
        return dialogState.isShowing
    }
}
