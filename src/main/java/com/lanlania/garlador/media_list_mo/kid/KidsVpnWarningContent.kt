package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose2.dialogWithButtons
import com.garlador.model.enums.MediaDetailType
import app.lambdas.Dismissible
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs

internal class KidsVpnWarningContent(
    private val args: VpnPlayWarningArgs,
    private val dismissState: Dismissible<VpnPlayWarningArgs>,
    private val fragment: KidsMediaListFragment
) {
    /**
     * Three-button VPN warning dialog. The message and the button text resource both come from
     * args.
     */
    @Composable
    operator fun invoke() {
        val message = args.message
        // Resolved from args.buttonTextRes each time this body runs.
        val buttonText = stringResource(args.buttonTextRes)
        // The main action depends on the dismiss state, args and the fragment. A change in any
        // one of them rebuilds it.
        // The dialog is dismissed first; live media then opens through its own player entry
        // point and every other type as an episode, as the slider's VPN sheet does.
        val vpnAction = remember(dismissState, args, fragment) {
            {
                dismissState.dismiss()
                if (args.mediaType != MediaDetailType.Live)
                    fragment.playerNavigator.value.openEpisode(fragment.requireActivity(), args.mediaId)
                else
                    fragment.playerNavigator.value.openDetail(fragment.requireActivity(), args.mediaId)
            }
        }
        // The second and third callbacks depend only on the dismiss state, so changes to args
        // or the fragment leave them cached.
        val onVpnNavigateToPurchase = remember(dismissState) { VpnWarningDismissCallback(dismissState) }
        val vpnNavigateToStorePlay = remember(dismissState) { VpnWarningDismissCallbackB(dismissState) }
        dialogWithButtons(
            Modifier,
            message,
            buttonText,
            vpnAction,
            onVpnNavigateToPurchase,
            vpnNavigateToStorePlay
        )
    }
}
