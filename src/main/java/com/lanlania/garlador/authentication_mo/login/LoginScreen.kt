/*
 * Builds the Compose login screen from pieces supplied by the caller. LoginScreenContent wraps
 * everything in AuthScreen and stacks a caller-provided form above a reset-password link and, only
 * when isRemembered is true, a login-by link. LoginForm is one such form: it calls form with the
 * login label as its apply title and nests the caller's username content above a password input.
 * No state is held here; values arrive through provider lambdas and edits leave through callbacks.
 */
package com.lanlania.garlador.authentication_mo.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.authentication_mo.R
import com.lanlania.garlador.authentication_mo.AuthScreen
import com.lanlania.garlador.authentication_mo.Authentication
import com.lanlania.garlador.authentication_mo.util.inputFormModifier
import com.lanlania.garlador.authentication_mo.util.passwordFormInputItem
import com.lanlania.garlador.authentication_mo.util.form
import com.lanlania.garlador.common_app.compose.common.PressableText

/**
 * Passes the caller's label and click handler straight to PressableText, with no text resource of
 * its own.
 */
@Composable
private fun LoginBy(
    text: String,
    onClick: () -> Unit
) {
    PressableText(
        text,
        onClick
    )
}

@Composable
private fun ResetPassword(
    onClick: () -> Unit
) {
    PressableText(
        stringResource(id = R.string.forget_your_password_label),
        onClick
    )
}

/**
 * The password and enabled-state lambdas are forwarded uncalled, so their current values are read
 * inside form and passwordFormInputItem rather than here.
 */
@Composable
fun LoginForm(
    passwordProvider: () -> String,
    passwordTitle: String,
    passwordHint: String,
    timerState: Authentication,
    isApplyButtonEnabledProvider: () -> Boolean,
    onApplyClick: () -> Unit,
    onPasswordChanged: (String) -> Unit,
    usernameContent: @Composable () -> Unit
) {
    form(
        applyTitle = stringResource(id = R.string.login),
        onApplyClick = onApplyClick,
        timerState = timerState,
        isApplyButtonEnabledProvider = isApplyButtonEnabledProvider
    ) {
        Column(
            modifier = inputFormModifier
        ) {
            // Emitted first, so whatever the caller supplies appears above the password field.
            usernameContent()
            passwordFormInputItem(
                title = passwordTitle,
                hint = passwordHint,
                passwordProvider = passwordProvider,
                onPasswordChanged = onPasswordChanged
            )
        }
    }
}

@Composable
fun LoginScreenContent(
    title: String,
    description: String,
    isRemembered: Boolean,
    loginBy: String,
    onLoginByClick: () -> Unit,
    onResetPasswordClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onArrowBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    showRegisterPrompt: Boolean = false,
    loginForm: @Composable () -> Unit,
) {
    // Arguments are positional, so their order must match AuthScreen's parameters; the register
    // label is resolved even when showRegisterPrompt is false.
    AuthScreen(
        modifier,
        showRegisterPrompt,
        stringResource(id = R.string.register),
        title,
        description,
        onArrowBackClick,
        onRegisterClick
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            loginForm()
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.default_margin)))
            ResetPassword(onClick = onResetPasswordClick)
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._8dp)))
            // When false, the login-by link is dropped but the spacer above it still takes up
            // space.
            if (isRemembered) {
                LoginBy(text = loginBy, onClick = onLoginByClick)
            }
        }
    }
}
