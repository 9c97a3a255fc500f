/*
 * Turns each emitted value into a home screen dialog action for the given fragment. The value is
 * cast to DisplayDialogType, so a value of any other type throws. The branches are tried in order:
 * app update, release note, VPN warning, Nothing, then the end-of-subscription dialog, and any
 * other dialog type is ignored. Release note and VPN warning go through the fragment's compose
 * dialog controllers. The other branches work on the fragment's child fragment manager, its dialog
 * manager or its own methods.
 */
package com.lanlania.garlador.mobile.home

import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.getDialogManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.garlador.model.enums.DisplayDialogType
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.dialog_manager.DialogManagerViewModel
import com.brivelia.garlador.update_application.ReleaseNoteArgs
import com.brivelia.garlador.update_application.UpdateApplicationModal
import kotlinx.coroutines.flow.FlowCollector

class DialogTypeCollector<T>(val fragment: HomeFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val dialogType = value as DisplayDialogType
        val isAppUpdate = dialogType is DisplayDialogType.AppUpdate

        if (isAppUpdate) {
            val type = dialogType as DisplayDialogType.AppUpdate
            val downloadUrl = type.downloadUrl
            val forceUpdate = type.forceUpdate
            // The modal carries its force flag and download URL as arguments under
            // ARG_FORCE_UPDATE and ARG_UPDATE_URL.
            val appUpdateModal = UpdateApplicationModal().also {
                it.arguments = bundleOf(
                    "ARG_FORCE_UPDATE" to forceUpdate,
                    "ARG_UPDATE_URL" to downloadUrl,
                )
            }
            val manager: FragmentManager = fragment.childFragmentManager
            val dialogManager: DialogManager? = fragment.getDialogManager()
            val modalHelper = appUpdateModal.dialogShower.value
            // A forced update calls closeDialog and an optional one calls closeDialogWithCallback,
            // both with the UpdateApplication tag and a dialog manager that may be null.
            if (forceUpdate) {
                modalHelper.closeDialog("UpdateApplication", manager, dialogManager)
            } else {
                modalHelper.closeDialogWithCallback("UpdateApplication", manager, dialogManager)
            }
        } else if (dialogType is DisplayDialogType.ReleaseNote) {
            (fragment.releaseNoteDialog as ComposeDialogController<ReleaseNoteArgs>).show(
                dialogType(fragment.getStateHandler()),
                ReleaseNoteArgs(dialogType.releaseNote)
            )
        } else if (dialogType is DisplayDialogType.VpnWarning) {
            (fragment.vpnWarningDialog as ComposeDialogController<VpnGeneralArgs>).show(
                dialogType(fragment.getStateHandler()),
                VpnGeneralArgs(dialogType.message)
            )
        } else if (dialogType is DisplayDialogType.Nothing) {
            // The dialog manager is resumed only when showDialogs is set and getDialogManager
            // returns a manager, which is then cast to DialogManagerViewModel.
            if (dialogType.showDialogs) {
                val dialogManager = fragment.getDialogManager()
                if (dialogManager != null) {
                    (dialogManager as DialogManagerViewModel).resume()
                }
            }
        } else if (dialogType == DisplayDialogType.EndSubscriptionDialog) {
            // This branch is matched by equality rather than by type, and it only calls the
            // fragment.
            fragment.showEndSubscriptionDialog()
        }
    }
}
