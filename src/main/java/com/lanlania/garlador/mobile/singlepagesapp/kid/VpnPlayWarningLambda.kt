/*
 * Composes one of three bodies in the fragment, chosen by caseIndex: the subscription sheet, a kid
 * dialog shown through showDialogInFragment, or the VPN play warning.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import app.lambdas.Dismissible
import theme.showDialogInFragment
import theme.showInFragment

/**
 * Dialog content setter; [caseIndex] selects which dialog's content is shown.
 */
internal class VpnPlayWarningLambda(
    private val caseIndex: Int,
    private val fragment: MediaDetailKidFragment
) : @Composable (Dismissible<Void>) -> Unit {

    @Composable
    override fun invoke(scope: Dismissible<Void>) {
        // Any index other than 0 and 1 goes to the VPN warning branch.
        when (caseIndex) {
            0 -> {
                fragment.showInFragment(null) {
                    SubscriptionSheetContent(scope, fragment)()
                }
            }

            1 -> {
                fragment.showDialogInFragment(true, null, false) {
                    KidDialogContent(scope, fragment)()
                }
            }

            else -> {
                // The cast needs scope.args to be null or a VpnPlayWarningArgs. Any other type
                // throws ClassCastException, and null shows nothing.
                val args = scope.args as VpnPlayWarningArgs?
                if (args != null) {
                    fragment.showInFragment(null) {
                        VpnWarningContent(args, scope, fragment)()
                    }
                }
            }
        }
    }

}
