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
import com.microsoft.clarity.bk.f
import com.microsoft.clarity.bk.g
import com.microsoft.clarity.gk.c
import com.microsoft.clarity.gk.d
import com.microsoft.clarity.tk.h
import com.microsoft.clarity.xj.j
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.login.LoginScreenContent
import com.lanlania.garlador.authentication_mo.login.LoginForm
import com.lanlania.garlador.authentication_mo.util.formInputItem
import com.lanlania.garlador.authentication_mo.util.getInputFormModifier
import com.lanlania.garlador.common_app.extension.collectAsStateWithLifecycle

@Composable
fun LoginByEmailContent(
    timerState: j,
    isLoading: Boolean,
    isLoginEnabled: Boolean,
    loginByEmailUiStateProvider: () -> f,
    onApplyClick: (email: c, password: d) -> Unit,
    onLoginByPhoneClick: () -> Unit,
    onResetPasswordClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onArrowBackClick: () -> Unit,
) {
    LoginScreenContent(
        modifier = Modifier.fillMaxSize(),
        arrowBackText = stringResource(id = h.d1),
        loginWithEmailText = stringResource(id = h.i0),
        isLoginEnabled = isLoginEnabled,
        applyButtonText = stringResource(id = h.Y0),
        onLoginByPhoneClick = onLoginByPhoneClick,
        onResetPasswordClick = onResetPasswordClick,
        onRegisterClick = onRegisterClick,
        onArrowBackClick = onArrowBackClick,
        isLoading = isLoading,
        formContent = {
            val loginByEmailUiState = loginByEmailUiStateProvider()
            LoginByEmailForm(
                emailTitle = stringResource(id = h.a0),
                emailHint = stringResource(id = h.f0),
                passwordTitle = stringResource(id = h.J1),
                passwordHint = stringResource(id = h.j0),
                isApplyButtonEnabledProvider = { loginByEmailUiState.b() },
                timerState = timerState,
                onApplyClick = onApplyClick,
            )
        }
    )
}

@Composable
fun LoginByEmailForm(
    emailTitle: String,
    emailHint: String,
    passwordTitle: String,
    passwordHint: String,
    timerState: j,
    isApplyButtonEnabledProvider: () -> Boolean,
    onApplyClick: (email: c, password: d) -> Unit,
) {
    // rememberSaveable keeps the typed text across configuration changes and saved-state
    // restoration.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    // Email must contain a non-space character, but password only needs any character, so a
    // password of spaces counts here. derivedStateOf re-evaluates only when either field changes.
    val isEmailOrPassNotEmpty by remember { derivedStateOf { email.isNotBlank() && password.isNotEmpty() } }

    // Apply is enabled only when both the caller's provider and the local non-empty check agree.
    // Values are trimmed on submit only, so the fields keep exactly what was typed.
    LoginForm(
        password = { password },
        passwordTitle = passwordTitle,
        passwordHint = passwordHint,
        isApplyButtonEnabledProvider = { isApplyButtonEnabledProvider() && isEmailOrPassNotEmpty },
        onApplyClick = {
            onApplyClick(
                c(email.trim()),
                d(password.trim())
            )
        },
        onPasswordValueChanged = { newPassword -> password = newPassword },
        timerState = timerState,
        formContent = {
            formInputItem(
                emailTitle,
                emailHint,
                email,
                onValueChanged = { email = it },
                modifier = getInputFormModifier(),
            )
        }
    )
}

@Composable
fun LoginByEmailScreen(
    navController: NavController,
    accountViewModel: AccountViewModel,
    viewModel: g,
) {
    val navigationHandler = rememberLoginByEmailNavigationHandler(navController)
    // Collection is lifecycle-aware, so updates are not collected while the screen is not at least
    // started.
    val uiState by viewModel.S().collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current

    // Focus is cleared before submitting so no input field keeps focus. The phone-login and
    // reset-password paths call W() before navigating. Register passes the same Z() value that
    // feeds isLoading.
    LoginByEmailContent(
        isLoading = accountViewModel.Z(),
        timerState = accountViewModel,
        isLoginEnabled = accountViewModel.X(),
        loginByEmailUiStateProvider = { uiState },
        onArrowBackClick = navigationHandler::a,
        onLoginByPhoneClick = { accountViewModel.W(); navigationHandler.b() },
        onApplyClick = { email, password ->
            focusManager.clearFocus()
            viewModel.U(
                email,
                password,
            )
        },
        onResetPasswordClick = {
            accountViewModel.W()
            navigationHandler.c()
        },
        onRegisterClick = { navigationHandler.f(accountViewModel.Z()) },
    )
}
