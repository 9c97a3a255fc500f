package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose2.DialogButtonsKt
import app.dialog.actions.VpnWarningActionInvoker
import app.lambdas.Dismissible
import app.res.ComposeStrings
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs

internal class KidsVpnWarningContent(
    private val args: VpnPlayWarningArgs,
    private val dismissState: Dismissible<VpnPlayWarningArgs>,
    private val fragment: KidsMediaListFragment
) : (Composer, Int) -> Unit {
    /**
     * Three-button VPN warning dialog. The message and the button text resource both come from
     * args.
     */
    override fun invoke(p: Composer, changed: Int) {
        if (changed and 3 == 2 && p.skipping) {
            p.skipToGroupEnd()
        } else {
            val owner = Modifier
            val message = args.message
            // Resolved from args.buttonTextRes each time this body runs.
            val buttonText = ComposeStrings.resolve(p, args.buttonTextRes)
            p.startReplaceableGroup(-1857401359)
            val owner1 = dismissState
            // The main action depends on the dismiss state, args and the fragment. A change in any
            // one of them rebuilds it.
            val invalid = p.changed(owner1) or p.changedInstance(args)
            val fragment = fragment
            val invalid1 = invalid or p.changedInstance(fragment)
            var vpnAction = p.rememberedValue()
            if (invalid1 || vpnAction === Composer.Empty) {
                vpnAction = VpnWarningActionInvoker(owner1, 2, args, fragment)
                p.updateRememberedValue(vpnAction)
            }
            p.endReplaceableGroup()
            p.startReplaceableGroup(-1857382470)
            val owner2 = owner1
            val invalid2 = p.changed(owner2)
            // The second and third callbacks depend only on the dismiss state, so changes to args
            // or the fragment leave them cached.
            var onVpnNavigateToPurchase = p.rememberedValue()
            if (invalid2 || onVpnNavigateToPurchase === Composer.Empty) {
                onVpnNavigateToPurchase = vpnDismissAction(owner2)
                p.updateRememberedValue(onVpnNavigateToPurchase)
            }
            p.endReplaceableGroup()
            p.startReplaceableGroup(-1857380742)
            val invalid3 = p.changed(owner2)
            var vpnNavigateToStorePlay = p.rememberedValue()
            if (invalid3 || vpnNavigateToStorePlay === Composer.Empty) {
                vpnNavigateToStorePlay = vpnRetryAction(owner2)
                p.updateRememberedValue(vpnNavigateToStorePlay)
            }
            p.endReplaceableGroup()
            DialogButtonsKt.dialogWithButtons(
                owner,
                message,
                buttonText,
                vpnAction as () -> Unit,
                onVpnNavigateToPurchase as () -> Unit,
                vpnNavigateToStorePlay as () -> Unit,
                p,
                6,
                0
            )
        }
    }
}
