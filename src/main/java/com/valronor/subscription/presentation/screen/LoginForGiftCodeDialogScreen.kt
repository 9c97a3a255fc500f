package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.microsoft.clarity.qk.d
import com.lanlania.garlador.common_app.compose.component.dialog.AppDialogContainer
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton

/**
 * A default giftCodeState is remembered so recomposition keeps one instance.
 */
@Composable
fun LoginForGiftCodeDialogScreen(
    modifier: Modifier = Modifier,
    giftCodeState: d = remember { d() },
    login: () -> Unit,
    onClose: () -> Unit,
) {
    // The caller's modifier styles the dialog container itself; onClose is passed straight
    // through.
    AppDialogContainer(
        title = stringResource(id = com.microsoft.clarity.mk.e.C),
        onClose = onClose,
        modifier = modifier
    ) {
        // The same c() gap sits above the image and above the button, so both ends of the body are
        // spaced alike.
        SpaceVertical(size = giftCodeState.c())
        Image(
            modifier = Modifier
                .size(giftCodeState.b())
                .align(Alignment.CenterHorizontally),
            painter = painterResource(id = com.microsoft.clarity.mk.b.d),
            contentDescription = "",
        )
        SpaceVertical(size = giftCodeState.d())
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = com.microsoft.clarity.mk.e.F),
            color = com.microsoft.clarity.yl.b.a().t(),
            textAlign = TextAlign.Center,
            style = giftCodeState.e(),
        )
        SpaceVertical(size = giftCodeState.c())
        // Clicking only invokes login; this screen never calls onClose itself, so dismissing after
        // login is up to the caller.
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = login,
        ) {
            Text(
                text = stringResource(id = com.microsoft.clarity.mk.e.s),
                style = giftCodeState.a(),
                color = com.microsoft.clarity.yl.c.B(),
            )
        }
    }
}
