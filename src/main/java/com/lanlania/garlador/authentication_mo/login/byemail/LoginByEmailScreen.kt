/*
 * Builds the email login screen. LoginByEmailScreen reads state from AccountViewModel and
 * LoginByEmailViewModel and wires navigation and submit callbacks into LoginByEmailContent.
 * LoginByEmailContent places LoginByEmailForm inside the shared LoginScreenContent layout. The
 * form keeps the typed email and password locally and enables apply only when both the view
 * model's flag and its own non-blank check hold. On apply, the trimmed values go up as Email and
 * Password to viewModel.submitLogin after focus is cleared.
 */
package com.lanlania.garlador.authentication_mo.login.byemail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.lanlania.garlador.authentication_mo.Authentication
import com.lanlania.garlador.authentication_mo.R
import com.lanlania.garlador.authentication_mo.login.Email
import com.lanlania.garlador.authentication_mo.login.Password
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.login.LoginScreenContent
import com.lanlania.garlador.authentication_mo.login.LoginForm
import com.lanlania.garlador.authentication_mo.util.formInputItem
import com.lanlania.garlador.authentication_mo.util.inputFormModifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * isLoginEnabled is passed on as isRemembered and isLoading as showRegisterPrompt, so changing
 * either parameter changes those slots of the shared layout.
 */
@Composable
fun LoginByEmailContent(
    timerState: Authentication,
    isLoading: Boolean,
    isLoginEnabled: Boolean,
    loginByEmailUiStateProvider: () -> LoginByEmailUiState,
    onApplyClick: (email: Email, password: Password) -> Unit,
    onLoginByPhoneClick: () -> Unit,
    onResetPasswordClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onArrowBackClick: () -> Unit,
) {
    // The UI state is read through the provider only inside the loginForm lambda, so it is read
    // when the form is composed rather than when this function's arguments are built.
    LoginScreenContent(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(id = R.string.login_page_title),
        description = stringResource(id = R.string.login_description),
        isRemembered = isLoginEnabled,
        loginBy = stringResource(id = R.string.enter_phone_number),
        onLoginByClick = onLoginByPhoneClick,
        onResetPasswordClick = onResetPasswordClick,
        onRegisterClick = onRegisterClick,
        onArrowBackClick = onArrowBackClick,
        showRegisterPrompt = isLoading,
        loginForm = {
            val loginByEmailUiState = loginByEmailUiStateProvider()
            LoginByEmailForm(
                emailTitle = stringResource(id = R.string.email_title),
                emailHint = stringResource(id = R.string.enter_your_email),
                passwordTitle = stringResource(id = R.string.login_password_title),
                passwordHint = stringResource(id = R.string.please_enter_yer_password),
                isApplyButtonEnabledProvider = { loginByEmailUiState.isApplyButtonEnabled },
                timerState = timerState,
                onApplyClick = onApplyClick,
            )
        }
    )
}

/**
 * Apply is enabled only if isApplyButtonEnabledProvider returns true and both fields are
 * non-blank. For example, email "a@b" with password "   " leaves apply disabled whatever the
 * provider says.
 */
@Composable
fun LoginByEmailForm(
    emailTitle: String,
    emailHint: String,
    passwordTitle: String,
    passwordHint: String,
    timerState: Authentication,
    isApplyButtonEnabledProvider: () -> Boolean,
    onApplyClick: (email: Email, password: Password) -> Unit,
) {
    // rememberSaveable keeps the typed text across configuration changes, and the field starts
    // empty.
    var email by rememberSaveable { mutableStateOf("") }
    // The password is stored as typed and trimmed only on apply, so " pw " is submitted as "pw".
    var password by rememberSaveable { mutableStateOf("") }
    // Email and password must each contain a non-space character. derivedStateOf re-evaluates
    // only when either field changes.
    val isEmailOrPassNotEmpty by remember { derivedStateOf { email.isNotBlank() && password.isNotBlank() } }

    // The password is handed over as provider plus change callback, while the email field is
    // supplied as usernameContent through formInputItem bound to the local email state.
    LoginForm(
        passwordProvider = { password },
        passwordTitle = passwordTitle,
        passwordHint = passwordHint,
        isApplyButtonEnabledProvider = { isApplyButtonEnabledProvider() && isEmailOrPassNotEmpty },
        onApplyClick = {
            onApplyClick(
                Email(email.trim()),
                Password(password.trim())
            )
        },
        onPasswordChanged = { newPassword -> password = newPassword },
        timerState = timerState,
        usernameContent = {
            formInputItem(
                emailTitle,
                emailHint,
                email,
                onValueChanged = { email = it },
                modifier = inputFormModifier,
            )
        }
    )
}

/**
 * Submitting goes to viewModel, while timer, loading, logout and reset state come from
 * accountViewModel.
 */
@Composable
fun LoginByEmailScreen(
    navController: NavController,
    accountViewModel: AccountViewModel,
    viewModel: LoginByEmailViewModel,
) {
    // The handler supplies the back, phone-login, password-recovery and register destinations used
    // by the callbacks below.
    val navigationHandler = rememberLoginByEmailNavigationHandler(navController)
    // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least STARTED,
    // and the provider lambda reads the latest collected value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The focus manager is captured during composition so the apply callback can clear focus
    // later, outside composition.
    val focusManager = LocalFocusManager.current

    // Focus is cleared before submitting so no input field keeps focus. The phone-login and
    // reset-password paths call triggerReset() before navigating. Register passes the same
    // hasVerifiedAccount value that feeds isLoading.
    LoginByEmailContent(
        isLoading = accountViewModel.hasVerifiedAccount,
        timerState = accountViewModel,
        isLoginEnabled = accountViewModel.isLoggedOut,
        loginByEmailUiStateProvider = { uiState },
        onArrowBackClick = navigationHandler::goToBack,
        onLoginByPhoneClick = { accountViewModel.triggerReset(); navigationHandler.goToLoginByPhone() },
        onApplyClick = { email, password ->
            focusManager.clearFocus()
            viewModel.submitLogin(
                email,
                password,
            )
        },
        onResetPasswordClick = {
            accountViewModel.triggerReset()
            navigationHandler.goToPasswordRecovery(byEmail = true)
        },
        onRegisterClick = { navigationHandler.goToRegister(accountViewModel.hasVerifiedAccount) },
    )
}
