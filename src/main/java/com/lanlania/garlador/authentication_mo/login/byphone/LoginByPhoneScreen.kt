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

import com.microsoft.clarity.ck.a
import com.microsoft.clarity.gk.d
import com.microsoft.clarity.gk.e
import com.microsoft.clarity.tk.h
import com.microsoft.clarity.xj.i
import com.microsoft.clarity.xj.j
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.login.LoginForm
import com.lanlania.garlador.authentication_mo.login.LoginScreenContent
import com.lanlania.garlador.authentication_mo.util.inputFormModifier
import com.lanlania.garlador.authentication_mo.util.phoneFormInputItem
import com.lanlania.garlador.common_app.compose.utils.UtilsScreenContent
import com.lanlania.garlador.common_app.extension.collectAsStateWithLifecycle

@Composable
fun LoginByPhoneScreen(
    navController: NavController,
    accountViewModel: AccountViewModel,
    viewModel: LoginByPhoneViewModel
) {
    val navHelper = a(navController)
    val loginByPhoneUiState =
        viewModel.uiState.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    // Read once per composition for display. The click handlers below read it again at click time.
    val loginResetPassButtonVisibility = accountViewModel.hasVerifiedAccount()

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
            navHelper.b()
        },
        onResetPasswordClick = {
            accountViewModel.triggerReset()
            navHelper.c(
                accountViewModel.hasVerifiedAccount()
            )
        },
        onRegisterClick = {
            accountViewModel.triggerReset()
            navHelper.f(accountViewModel.hasVerifiedAccount())
        },
        onArrowBackClick = navHelper::goToBack,
        onCountryCodeClick = viewModel::onSelectCountryCode,
    )
}

@Composable
fun LoginByPhoneContent(
    timerState: j,
    hasVerifiedAccount: Boolean,
    loginByPhoneUiStateProvider: () -> LoginByPhoneUiState,
    onApplyClick: (e, d) -> Unit,
    onLoginByEmailClick: () -> Unit,
    onResetPasswordClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onArrowBackClick: () -> Unit,
    onCountryCodeClick: () -> Unit,
) {

    // The UI state is passed as a provider and read inside content, so a state change recomposes
    // only that block.
    LoginScreenContent(
        homeVisitation = true,
        title = stringResource(h.Y0),
        subTitle = stringResource(h.e1),
        isByEmailThenByPhone = stringResource(h.d1),
        onLoginByEmailClick = onLoginByEmailClick,
        onResetPasswordClick = onResetPasswordClick,
        onRegisterClick = onRegisterClick,
        onArrowBackClick = onArrowBackClick,
        modifier = Modifier.fillMaxWidth(),
        hasVerifiedAccount = hasVerifiedAccount,
        content = {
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

@Composable
fun LoginByPhoneForm(
    timerState: j,
    isApplyButtonEnabledProvider: () -> Boolean,
    countryCodeProvider: () -> String,
    onApplyClick: (e, d) -> Unit,
    onCountryCodeClick: () -> Unit
) {
    // TextFieldValue.Saver keeps the cursor and selection as well as the text across configuration
    // changes and process recreation.
    var phoneNumberTFV by rememberSaveable(
        key = null,
        stateSaver = TextFieldValue.Saver,
        init = {
            mutableStateOf(TextFieldValue(""))
        }
    )
    // The password is saved as a plain String, so only its text survives recreation.
    var password by rememberSaveable(
        key = null,
        init = {
            mutableStateOf("")
        }
    )

    val isPhoneAndPassNotEmptyState = remember {
        // Wrapping the check in derivedStateOf means readers recompose only when the result flips,
        // not on every keystroke. A phone number of only spaces counts as empty, but a password of
        // only spaces does not.
        derivedStateOf { phoneNumberTFV.text.isNotBlank() && password.isNotEmpty() }
    }

    LoginForm(
        passwordToAttachView = { password },
        passwordCardTitle = stringResource(h.J1),
        applyButtonText = stringResource(i.a),
        timerState = timerState,
        isApplyButtonEnabledProvider = {
            isApplyButtonEnabledProvider() && isPhoneAndPassNotEmptyState.value
        },
        onApplyClick = {
            onApplyClick(
                e(phoneNumberTFV.text),
                d(password)
            )
        },
        loginInputSingleChoiceItems = {
            UtilsScreenContent {
                phoneFormInputItem(
                    phoneNumberTFV = phoneNumberTFV,
                    onValueChange = { phoneNumberTFV = it },
                    countryCodeProvider = countryCodeProvider,
                    onCountryCodeClick = onCountryCodeClick,
                    modifier = inputFormModifier
                )
            }
        },
        onNewWayPasswordChange = { password = it }
    )
}
