/*
 * Shows a dialog titled from the login-for-gift-code resources. Under the title it places a
 * centred gift card image, a full-width secondary-coloured message and a full-width primary
 * button. The button calls login, and the dialog's close action calls onClose. Spacing, image size
 * and text styles come from LoginForGiftCodeStyle, which is remembered for the composition when
 * none is supplied.
 */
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

import app.dialog2.AppDialog
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.valronor.subscription.R

@Composable
fun LoginForGiftCodeDialogScreen(
    modifier: Modifier = Modifier,
    giftCodeState: LoginForGiftCodeStyle = remember { LoginForGiftCodeStyle() },
    login: () -> Unit,
    onClose: () -> Unit,
) {
    AppDialog(
        title = stringResource(id = R.string.login_for_gift_code_title),
        onClose = onClose,
        modifier = modifier
    ) {
        // largeSpacing sits above the image and again above the button, while smallSpacing
        // separates the image from the message.
        SpaceVertical(size = giftCodeState.largeSpacing)
        // This horizontal align compiles only in a ColumnScope, so AppDialog's content runs as a
        // column. It centres the fixed-size image, while the message and button fill the width.
        Image(
            modifier = Modifier
                .size(giftCodeState.imageSize)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(id = R.drawable.ic_giftcard_blue),
            contentDescription = "",
        )
        SpaceVertical(size = giftCodeState.smallSpacing)
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.login_for_gift_code_message),
            color = LocalApplicationColors.current.secondaryTextColor,
            textAlign = TextAlign.Center,
            style = giftCodeState.messageStyle,
        )
        SpaceVertical(size = giftCodeState.largeSpacing)
        // The button passes login straight through, so nothing here closes the dialog after it is
        // tapped.
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = login,
            colors = primaryButtonColors(),
            text = stringResource(id = R.string.login_button_title),
            textStyle = giftCodeState.buttonTextStyle,
        )
    }
}
