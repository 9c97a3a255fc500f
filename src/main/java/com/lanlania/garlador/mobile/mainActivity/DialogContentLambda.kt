/*
 * Renders one of two dialogs in Compose, chosen by the integer passed at construction. Each
 * dialog's buttons are wired to callback objects built around the shared Dismissible state.
 */
package com.lanlania.garlador.mobile.mainActivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.lambdas.Dismissible
import vpn.showVpnDialog
import com.valronor.subscription.presentation.ui.DismissDialogCallback
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.mobile.kids.KidsDialogDismissAllAction
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType
import alert.ErrorComposable

class DialogContentLambda(
    private val state: Dismissible,
    private val kind: Int,
) {
    // kind 0 shows the VPN warning dialog, any other value the message dialog
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                // Both callbacks are remembered keyed on state, so recomposition reuses the same
                // instances until a different Dismissible is supplied; they wrap the same state
                // with different integer codes.
                showVpnDialog(
                    null,
                    VpnDialogType.VpnLabelWarning,
                    remember(state) { KidsDialogDismissAllAction(state, 1) },
                    remember(state) { DismissDialogCallback(state, 2) }
                )
            }

            else -> {
                // Title and message are read from static properties of PlayButtonStateMapper, not
                // constructor parameters, so every non-zero kind shows the same text.
                ErrorComposable(
                    title = PlayButtonStateMapper.profilePolicyTitle,
                    message = PlayButtonStateMapper.profilePolicyMessage,
                    onConfirm = remember(state) { DismissDialogCallback(state, 6) }
                )
            }
        }
    }
}
