/*
 * Renders the one-time-code input and the full code-entry screen. OtpField builds the content from
 * OtpSurfaceContent and calls it right away. OtpScreen does the same with OtpScreenContent, placed
 * inside a CheckPasswordTopBar with vertical scrolling.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.otp

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordTopBar
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordUIModel

@Composable
public fun OtpField(
    modifier: Modifier,
    focusRequester: FocusRequester,
    code: String,
    onComplete: (String) -> Unit,
    onDone: () -> Unit,
    enabled: Boolean = true,
    error: Boolean = true
): Unit {
    // OtpSurfaceContent takes enabled and error ahead of the two callbacks, so this order differs
    // from OtpField's own parameter order.
    OtpSurfaceContent(modifier, focusRequester, code, enabled, error, onComplete, onDone)()
}

/**
 * state is a lambda, so the model is read inside the content rather than when OtpScreen is called.
 * layoutSpec defaults to an OtpTimerState remembered across recompositions.
 */
@Composable
public fun OtpScreen(
    modifier: Modifier,
    focusRequester: FocusRequester,
    layoutSpec: OtpTimerState = remember { OtpTimerState() },
    state: () -> CheckPasswordUIModel,
    onOtpValueChange: (String) -> Unit,
    onOTPFilled: () -> Unit,
    onSubmitClick: () -> Unit,
    onResendClick: () -> Unit,
    onBackClick: () -> Unit
): Unit {
    // The scroll modifier goes on the top bar container rather than on the inner content, and
    // onBackClick is handed to the top bar.
    CheckPasswordTopBar(
        modifier.verticalScroll(rememberScrollState()),
        {
            OtpScreenContent(
                state,
                layoutSpec,
                focusRequester,
                onOtpValueChange,
                onOTPFilled,
                onSubmitClick,
                onResendClick
            )()
        },
        onBackClick
    )
}
