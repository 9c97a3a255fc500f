/*
 * Collects a six-digit one-time code and reports it to AuthenticationViewModel. OtpScreen keeps
 * the entered text in remembered state and focuses the field once on entry with the keyboard
 * hidden. The private OtpLayout draws a 60dp themed row holding OtpInputField. Each field callback
 * sends the new text and a boolean back up, and the screen passes them to the view model.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.common_app.compose.theme.Dimens
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.utils.ThemeWrapper
import com.lanlania.garlador.mobile.multiprofile.checkPassword.AuthenticationViewModel

@Composable
fun OtpScreen(viewModel: AuthenticationViewModel) {
    var text by remember { mutableStateOf("") }
    // Focus state is recorded here but not read back.
    var flag by remember { mutableStateOf(false) }

    // Remembered so the effect below and the modifier on the input field share one requester
    // across recompositions.
    val focusOTTP = remember { FocusRequester() }
    // This can be null when no keyboard controller is available, so both calls on it are
    // null-safe.
    val keyboard = LocalSoftwareKeyboardController.current

    // Keyed on Unit, this runs once each time the screen enters composition. The field is focused
    // but the keyboard is hidden until a callback reports true.
    LaunchedEffect(Unit) {
        focusOTTP.requestFocus()
        keyboard?.hide()
    }


    OtpLayout(focusRequester = focusOTTP, text = text, onTextChanged = { value ->
        text = value
    }, onFocusChanged = {
        viewModel.onOtpFilled(it, text)
        flag = it
        if (it)
            keyboard?.show()

    }, otpResendEnabled = viewModel.otpResendEnabled,
        passwordEnabled = viewModel.passwordEnabled)
}


@Composable
private fun OtpLayout(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    text: String,
    onTextChanged: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    otpResendEnabled: Boolean,
    passwordEnabled: Boolean,

) {

    ThemeWrapper {
        // Color.Unspecified leaves the surface without a fill of its own. The visible rounded
        // background is the one passed to the field as innerModifier.
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .background(color = Color.Unspecified)
                .height(60.dp),
            color = Color.Unspecified
        ) {

            OtpInputField(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .focusRequester(focusRequester),
                innerModifier = Modifier
                    .height(60.dp)
                    .background(
                        AppColors.surfaceVariant,
                        shape = RoundedCornerShape(Dimens.dp(Dimens.RADIUS)),
                    ),
                numberModifier = Modifier
                    .requiredSize(40.dp)
                    .padding(2.dp),
                numberOTTP = text,
                numberOfDigits = 6,
                otpResendEnabled = otpResendEnabled,
                passwordEnabled = passwordEnabled
            ) { value, aBoolean ->
                onTextChanged(value)
                // This runs after onTextChanged has stored the value, so onOtpFilled in OtpScreen
                // reads the newly entered text.
                onFocusChanged(aBoolean)
            }
        }
    }

}
