/*
 * Stores composable lambdas: two button contents, each rendering one Text from a string resource
 * in an e0 receiver scope, and two samples that call VpnDialogCreator with a fixed dialog type and
 * callbacks that do nothing.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.screen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.microsoft.clarity.kl.h
import com.microsoft.clarity.r0.e0
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType

// Button contents used by the VPN dialog and sample dialogs for each dialog type.
internal object ComposableSingletonsVpnDialogCreatorKt {
    /**
     * The e0 receiver means this lambda can only be invoked where an e0 scope is supplied.
     */
    val appConnectionButtonContent: @Composable e0.() -> Unit = {
        Text(text = stringResource(h.a0))
    }

    /**
     * Same shape as the previous button content, with the h.Q3 string.
     */
    val normalConnectionButtonContent: @Composable e0.() -> Unit = {
        Text(text = stringResource(h.Q3))
    }

    /**
     * The Restart sample passes an empty message.
     */
    val restartDialogPreview: @Composable () -> Unit = {
        VpnDialogCreator(dialogType = VpnDialogType.Restart,
            message = "",
            onButtonClick = {},
            onClose = {})
    }

    /**
     * Unlike the Restart sample, this one passes a message read from resources.
     */
    val startWithVpnWarningDialogPreview: @Composable () -> Unit = {
        VpnDialogCreator(dialogType = VpnDialogType.StartWithVpnWarning,
            message = stringResource(h.n5),
            onButtonClick = {},
            onClose = {})
    }
}
