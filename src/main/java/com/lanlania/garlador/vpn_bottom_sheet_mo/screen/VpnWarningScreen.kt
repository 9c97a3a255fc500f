/*
 * Lays out the shared VPN warning dialog inside AppDialogContainer: a fixed title, a centred icon,
 * the centred message, then whatever buttons the caller composes. Spacer heights, icon size,
 * container colour and text style all come from one dimens object, so a different object restyles
 * the dialog without changing the layout.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lanlania.garlador.common_app.compose.component.dialog.AppDialogContainer
import com.lanlania.garlador.vpn_bottom_sheet_mo.R

/**
 * The default dimens is created inside remember, so recompositions reuse one instance instead of
 * building a new one on each pass. Callers may pass their own.
 */
@Composable
fun VpnDialogScreen(
    modifier: Modifier = Modifier,
    message: String,
    dimens: com.microsoft.clarity.fv.a = remember { com.microsoft.clarity.fv.a() },
    buttons: @Composable () -> Unit,
    onClose: (() -> Unit)?
) {
    // The title is always app_is_off, whatever message or buttons are given. onClose, which may be
    // null, goes straight to onDismissRequest.
    AppDialogContainer(
        title = stringResource(id = R.string.app_is_off),
        onDismissRequest = onClose,
        modifier = modifier,
        containerColor = dimens.b(),
        content = {
            // ─── Icon ───────────────────────────────────────────────
            Spacer(Modifier.height(dimens.e()))

            Image(
                painter = painterResource(id = R.drawable.vpn_warning_dialog_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(dimens.a())
                    .align(Alignment.CenterHorizontally),
            )

            // ─── Message ─────────────────────────────────────────────
            Spacer(Modifier.height(dimens.d()))

            Text(
                text=message,
                modifier=Modifier.fillMaxWidth(),
                color=com.microsoft.clarity.yl.c.B(),
                textAlign = TextAlign.Center,
                style = dimens.c(),
            )

            Spacer(Modifier.height(dimens.e()))

            buttons()
        },
    )
}
