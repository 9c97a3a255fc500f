/*
 * Holds one composable lambda that renders ACLVpnWarningScreen with a message read from a string
 * resource.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.microsoft.clarity.kl.h

// Sample content showing the ACL VPN warning screen.
internal object ComposableSingletonsACLVpnWarningScreenKt {
    /**
     * The empty onClose lambda means closing this sample dialog has no effect.
     */
    val aclVpnWarningScreenPreview: @Composable () -> Unit = {
        ACLVpnWarningScreen(message = stringResource(h.n5),
            onClose = {
            })
    }
}
