/*
 * Builds the phone-number login screen in Compose. LoginByPhoneScreen connects the view models and
 * navigation to LoginByPhoneContent, which fills the shared LoginScreenContent layout with
 * LoginByPhoneForm. The UI state collected from viewModel.uiState is passed down as provider
 * lambdas, so it is read inside the form slot rather than at the top. The form keeps the phone and
 * password text in saveable local state and enables Apply only when its own non-empty check and
 * the view model's flag both hold. The email, password-recovery and register callbacks call
 * triggerReset before navigating, while back navigates directly.
 */
package com.lanlania.garlador.authentication_mo.login.byphone

import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController

import com.lanlania.garlador.authentication_mo.Authentication
import com.lanlania.garlador.authentication_mo.R
import com.lanlania.garlador.authentication_mo.login.LoginNavigationHandler
import com.lanlania.garlador.authentication_mo.login.Password
import com.lanlania.garlador.authentication_mo.login.PhoneNumber
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.login.LoginForm
import com.lanlania.garlador.authentication_mo.login.LoginScreenContent
import com.lanlania.garlador.authentication_mo.util.inputFormModifier
import com.lanlania.garlador.authentication_mo.util.phoneFormInputItem
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

/**
 * Entry composable that turns view-model calls and navigation into plain callbacks, so
 * LoginByPhoneContent and the form below it never touch the view models.
 */
@Composable
fun LoginByPhoneScreen(
    navController: NavController,
    accountViewModel: AccountViewModel,
    viewModel: LoginByPhoneViewModel
) {
    val navHelper = LoginNavigationHandler(navController)
    // Collection pauses while the lifecycle is below STARTED, so the form keeps the last emitted
    // state until collection resumes.
    val loginByPhoneUiState =
        viewModel.uiState.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    // This value is read once per composition and drives showRegisterPrompt. The recovery and
    // register callbacks below read hasVerifiedAccount again at click time instead of using this
    // snapshot.
    val loginResetPassButtonVisibility = accountViewModel.hasVerifiedAccount

    // The phone number and password are unwrapped to raw strings before submitLogin. Focus is
    // cleared first so the keyboard closes on submit.
    LoginByPhoneContent(
        timerState = accountViewModel,
        hasVerifiedAccount = loginResetPassButtonVisibility,
        loginByPhoneUiStateProvider = { loginByPhoneUiState.value },
        onApplyClick = { phoneNumber, password ->
            focusManager.clearFocus()
            viewModel.submitLogin(phoneNumber.value, password.value)
        },
        onLoginByEmailClick = {
            accountViewModel.triggerReset()
            navHelper.goToLoginByEmail()
        },
        onResetPasswordClick = {
            accountViewModel.triggerReset()
            navHelper.goToPasswordRecovery(
                accountViewModel.hasVerifiedAccount
            )
        },
        onRegisterClick = {
            accountViewModel.triggerReset()
            navHelper.goToRegister(accountViewModel.hasVerifiedAccount)
        },
        onArrowBackClick = navHelper::goToBack,
        onCountryCodeClick = viewModel::onSelectCountryCode,
    )
}

/**
 * Supplies the phone-specific texts and callbacks to LoginScreenContent. Its loginBy label and
 * onLoginByClick point to the email alternative, not to phone login.
 */
@Composable
fun LoginByPhoneContent(
    timerState: Authentication,
    hasVerifiedAccount: Boolean,
    loginByPhoneUiStateProvider: () -> LoginByPhoneUiState,
    onApplyClick: (PhoneNumber, Password) -> Unit,
    onLoginByEmailClick: () -> Unit,
    onResetPasswordClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onArrowBackClick: () -> Unit,
    onCountryCodeClick: () -> Unit,
) {

    // The form lambda calls the state provider and keys each remembered lambda on the resulting
    // state, so a new state object produces new providers for LoginByPhoneForm.
    LoginScreenContent(
        isRemembered = true,
        title = stringResource(R.string.login_page_title),
        description = stringResource(R.string.login_description),
        loginBy = stringResource(R.string.email_title),
        onLoginByClick = onLoginByEmailClick,
        onResetPasswordClick = onResetPasswordClick,
        onRegisterClick = onRegisterClick,
        onArrowBackClick = onArrowBackClick,
        modifier = Modifier.fillMaxWidth(),
        showRegisterPrompt = hasVerifiedAccount,
        loginForm = {
            val loginByPhoneUiState = loginByPhoneUiStateProvider()
            val isApplyButtonEnabledProvider = remember(loginByPhoneUiState) {
                { loginByPhoneUiState.isApplyButtonEnabled }
            }
            LoginByPhoneForm(
                timerState = timerState,
                isApplyButtonEnabledProvider = isApplyButtonEnabledProvider,
                countryCodeProvider = remember(loginByPhoneUiState) {
                    { loginByPhoneUiState.countryCode }
                },
                onApplyClick = onApplyClick,
                onCountryCodeClick = onCountryCodeClick
            )
        }
    )
}

/**
 * Holds the typed phone and password locally and sends them only when Apply is clicked, wrapped as
 * PhoneNumber and Password.
 */
@Composable
fun LoginByPhoneForm(
    timerState: Authentication,
    isApplyButtonEnabledProvider: () -> Boolean,
    countryCodeProvider: () -> String,
    onApplyClick: (PhoneNumber, Password) -> Unit,
    onCountryCodeClick: () -> Unit
) {
    // TextFieldValue.Saver keeps the cursor and selection as well as the text across configuration
    // changes and state restoration.
    var phoneNumberTFV by rememberSaveable(
        key = null,
        stateSaver = TextFieldValue.Saver,
        init = {
            mutableStateOf(TextFieldValue(""))
        }
    )
    var password by rememberSaveable(
        key = null,
        init = {
            mutableStateOf("")
        }
    )

    // The derived value notifies readers only when the boolean flips, not on every keystroke. The
    // phone must contain a non-space character, but the password only has to be non-empty, so a
    // password of " " counts as filled.
    val isPhoneAndPassNotEmptyState = remember {
        derivedStateOf { phoneNumberTFV.text.isNotBlank() && password.isNotEmpty() }
    }

    // Apply is enabled only when both the view-model flag and the local check are true. For
    // example, a filled form still stays disabled while isApplyButtonEnabled is false.
    LoginForm(
        passwordProvider = { password },
        passwordTitle = stringResource(R.string.login_password_title),
        passwordHint = stringResource(R.string.please_enter_yer_password),
        timerState = timerState,
        isApplyButtonEnabledProvider = {
            isApplyButtonEnabledProvider() && isPhoneAndPassNotEmptyState.value
        },
        onApplyClick = {
            onApplyClick(
                PhoneNumber(phoneNumberTFV.text),
                Password(password)
            )
        },
        usernameContent = {
            ContentWrapper {
                // Each edit replaces the whole TextFieldValue, so the text and cursor position are
                // stored together.
                phoneFormInputItem(
                    phoneNumberTFV = phoneNumberTFV,
                    onValueChange = { phoneNumberTFV = it },
                    countryCodeProvider = countryCodeProvider,
                    onCountryCodeClick = onCountryCodeClick,
                    modifier = inputFormModifier
                )
            }
        },
        onPasswordChanged = { password = it }
    )
}
