/*
 * Maps a VpnDialogType to one of two dialog layouts, each drawn through VpnDialogScreen with one
 * full-width AppButton. The restart layout picks its own message from a boolean check and has no
 * close action. The start-with-VPN layout takes the caller's message, falls back to a default
 * string, and forwards the caller's onClose.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.vpn_bottom_sheet_mo.R
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType

@Composable
fun VpnDialogCreator(
    modifier: Modifier = Modifier,
    dialogType:VpnDialogType,
    message: String?,
    onButtonClick: () -> Unit,
    onClose: () -> Unit
) {
    // Any type other than Restart or StartWithVpnWarning reaches else and emits no UI, so a new
    // type shows nothing until it gets a branch here.
    when (dialogType) {
        VpnDialogType.Restart -> CreateVpnRestartDialog(modifier, onButtonClick)
        VpnDialogType.StartWithVpnWarning -> CreateVpnStartWithVpnDialog(
            modifier=modifier,
            message=message,
            onButtonClick=onButtonClick,
            onClose=onClose
        )
        else -> Unit
    }
}

@Composable
fun CreateVpnRestartDialog(
    modifier: Modifier,
    onButtonClick: () -> Unit
) {
    // The a() result picks the text: true gives vpn_warning_message and false gives
    // vpn_warning_message_new_os. The caller's message is never read on this path.
    val message = if (com.microsoft.clarity.mm.b.a())
        stringResource(id = R.string.vpn_warning_message)
    else stringResource(id = R.string.vpn_warning_message_new_os)

    // onClose is passed as null, so this layout gives the container no dismiss callback.
    VpnDialogScreen(
        modifier=modifier,
        message= message,
        buttons = {
            AppButton(
                onClick = onButtonClick,
                modifier = Modifier.fillMaxWidth(),
                color = com.microsoft.clarity.zl.c.h(),
            ) {
                Text(
                        text = stringResource(id = R.string.restart_vpn),
                )
            }
        },
        onClose = null,
    )
}

@Composable
fun CreateVpnStartWithVpnDialog(
    modifier: Modifier,
    message: String?,
    onButtonClick: () -> Unit,
    onClose: () -> Unit
) {
    // A null message falls back to vpn_warning_message alone, without the a() check the restart
    // layout uses.
    VpnDialogScreen(
        modifier=modifier,
        message=message ?: stringResource(id = R.string.vpn_warning_message),
        buttons = {
            AppButton(
                onClick = onButtonClick,
                modifier = Modifier.fillMaxWidth(),
                color = com.microsoft.clarity.zl.c.h(),

                ) {
                Text(
                    text = stringResource(id = R.string.continue_btn),
                )
            }
        },
        onClose=onClose,
    )
}
