/*
 * Lays out the code-check screen as a title, a code field, a submit button, a resend button and a
 * bottom spacer, in that order. The class keeps callbacks and a lambda that returns the
 * CheckPasswordUIModel. invoke() calls that lambda for each element, so the title, code, button
 * enablement and resend label come from the model current at composition. It holds no state of its
 * own: the code field reports through onOtpModified and onDone, and the buttons through
 * onPrimaryClick and onSecondaryClick. invoke() emits sibling composables without a container, so
 * their arrangement comes from the layout that calls it.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.otp

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.mobile.multiprofile.R
import zb.asString
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordTextStyles
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordUIModel
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory

@Suppress("LongParameterList")
internal class OtpScreenContent(
    private val stateProvider: () -> CheckPasswordUIModel,
    private val layoutSpec: OtpTimerState,
    private val focusRequester: FocusRequester,
    private val onOtpModified: (String) -> Unit,
    private val onDone: () -> Unit,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stateProvider().title,
            modifier = Modifier
                .fillMaxWidth(),
            color = LocalColorScheme.current.disabledTextColor,
            style = CheckPasswordTextStyles.titleStyle
        )

        // The code is read from the model's otpValue on every composition, and entered text is
        // handed to onOtpModified through OtpField's onComplete parameter.
        OtpField(
            modifier = Modifier
                .padding(vertical = 30.dp)
                .fillMaxWidth()
                .height(layoutSpec.countdownSeconds.dp),
            focusRequester = focusRequester,
            code = stateProvider().otpValue,
            onComplete = onOtpModified,
            onDone = onDone,
            enabled = false,
            error = false
        )

        // Submit follows the model's isSubmitButtonEnable flag and takes its label from a fixed
        // string resource, unlike the resend button below, whose label comes from the model.
        ButtonWithIcons(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            onClick = onPrimaryClick,
            enabled = stateProvider().isSubmitButtonEnable,
            colors = infoButtonColors(),
            padding = PaddingValues(0.dp),
            textRes = R.string.submit_button_text
        )

        // resendCodeButtonText is turned into a String with asString() during composition, so the
        // label follows whatever text the model holds, and enablement follows
        // isResendCodeButtonEnable.
        ButtonWithIcons(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(46.dp),
            onClick = onSecondaryClick,
            enabled = stateProvider().isResendCodeButtonEnable,
            shape = ShapeFactory.rounded(12.dp),
            colors = secondaryButtonColors(),
            padding = PaddingValues(0.dp),
            text = stateProvider().resendCodeButtonText.asString()
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}
