/*
 * Drives a re-authentication prompt that offers a one-time code by phone or email, a static
 * password, and PIN code deactivation. updateOptionItemsState builds the option list from locally
 * stored authentication options. sendOtpRequest asks the account repository for a code, saves the
 * returned sign under the "otpSing" preference and starts a resend countdown. requestToCheckOtp
 * later sends that sign together with the typed code. Text entry flows through onPasswordChanged
 * and onQueryPasswordChange into state flows, and outcomes are published through LiveValue results
 * and shared-flow events.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option

import androidx.lifecycle.viewModelScope
import app.ui.content.StaticPasswordUIModel
import com.garlador.model.APIResult
import com.garlador.repository.account.AccountRepository
import com.garlador.repository.account.model.CheckPasswordDataModel
import com.garlador.repository.account.model.CheckPasswordRequest
import com.garlador.repository.account.model.DeActivePinCodeRequest
import com.garlador.repository.account.model.OtpRequestModel
import com.garlador.repository.account.model.OtpVerifyRequestModel
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common.constant.AuthenticationOptionsType
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import com.lanlania.garlador.mobile.multiprofile.R
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordUIModel
import com.lanlania.garlador.mobile.multiprofile.checkPassword.ValidateOtpResponse
import app.model2.UiResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livedata.LiveValue
import prefs.put
import zb.StringResources
import formatting.ModuleRegistry

class AuthenticationViewModel(
    val userRepository: UserLocalDataSource,
    val accountRepository: AccountRepository,
    val sharedPreferenceManager: SharedPreferenceManager,
) : BaseViewModel() {
    /**
     * Holds the option texts and whether the options are enabled. setLoading and
     * updateOptionItemsState both write it through update, so neither one overwrites the fields
     * the other sets.
     */
    private val optionItemsState = MutableStateFlow(AuthOptionsUIModel())
    val optionItemsFlow: StateFlow<AuthOptionsUIModel> = optionItemsState.asStateFlow()
    internal val passwordState: MutableStateFlow<CheckPasswordUIModel> = MutableStateFlow(CheckPasswordUIModel())
    /**
     * The OTP prompt's state: the code typed so far and the resend button.
     */
    val passwordStateFlow: StateFlow<CheckPasswordUIModel> = passwordState.asStateFlow()
    /**
     * Static password dialog state; the password held here is what validateStaticPassword sends.
     */
    internal val staticPasswordState: MutableStateFlow<StaticPasswordUIModel> = MutableStateFlow(StaticPasswordUIModel())
    val staticPasswordStateFlow: StateFlow<StaticPasswordUIModel> = staticPasswordState.asStateFlow()
    /**
     * This and the other event flows are plain MutableSharedFlow instances with no replay or
     * buffer, so an event emitted while nothing collects is dropped, not delivered later.
     */
    val messageEvents = MutableSharedFlow<StringResources.Resource>()
    var requestReason: AuthenticationRequestReason = AuthenticationRequestReason.EditProfileSetting
    /**
     * Receives the outcome of both the OTP check and the static password check. A success whose
     * data is null is posted as UiResult.Failure.
     */
    val checkPasswordResult: LiveValue<UiResult<CheckPasswordDataModel>> = LiveValue<UiResult<CheckPasswordDataModel>>()
    val otpSentEvents = MutableSharedFlow<AuthenticationOptionsType>()
    val otpSentEventsFlow: SharedFlow<AuthenticationOptionsType> = otpSentEvents.asSharedFlow()
    val validatePasswordResult = LiveValue<Boolean>()
    val validateOtpResult = LiveValue<ValidateOtpResponse>()
    val wrongPasswordEvents = MutableSharedFlow<Boolean>()
    /**
     * At most one countdown is kept: sendOtpRequest cancels the old one before it starts a new
     * one, and onCleared cancels it.
     */
    var otpTimer: ResendCountdownTimer? = null


    /**
     * On success, posts the repository's result data to validatePasswordResult. On error, status
     * 406 emits true on wrongPasswordEvents instead of going through handleApiError.
     */
    fun deActivePinCode(profileId: String, reqBody : DeActivePinCodeRequest) {
        viewModelScope.launch {
            when (val result = userRepository.deActivePinCode(profileId,reqBody)) {
                is APIResult.Success -> {
                    validatePasswordResult.setValue(result.data)
                }

                is APIResult.Error -> {
                    if (result.statusCode == 406){
                        wrongPasswordEvents.emit(true)
                    }else
                    handleApiError(result)

                }
            }
        }
    }

    fun requestToCheckOtp() {
        viewModelScope.launch {

            // The sign comes from the preference saved by a successful sendOtpRequest, and an
            // empty string is sent if none was saved. The code is whatever onPasswordChanged last
            // stored.
            val body = OtpVerifyRequestModel(
                sign = sharedPreferenceManager.prefs.getString("otpSing",null).orEmpty(),
                otp = passwordStateFlow.value.otpValue
            )
            when (val result = accountRepository.verifyCheckOtp(body)) {
                is APIResult.Success -> {
                    checkPasswordResult.setValue(result.data?.let { UiResult.Success(it) } ?: UiResult.Failure())
                }

                is APIResult.Error -> {
                    if (result.statusCode == 406)
                        wrongPasswordEvents.emit(true)
                    else
                    handleApiError(result)


                }
            }

        }
    }

    fun sendOtpRequest(passwordType: AuthenticationOptionsType) {

        viewModelScope.launch {
            // Options are disabled while the request runs and re-enabled on each exit path: the
            // static password return, success and error.
            setLoading(false)
            val otpRequestModel = OtpRequestModel(passwordType.requestType)
            // A static password needs no OTP to be sent
            if (passwordType.requestType == AuthenticationOptionsType.StaticPassword.requestType) {
                setLoading(true)
                return@launch
            }
            when (val result = accountRepository.requestCheckOtp(otpRequestModel)) {
                is APIResult.Success -> {
                    otpSentEvents.emit(passwordType)
                    // Saved so that requestToCheckOtp can pair the typed code with this request.
                    sharedPreferenceManager.prefs.put("otpSing", result.data)
                    otpTimer?.cancel()
                    otpTimer = ResendCountdownTimer(this@AuthenticationViewModel)
                    otpTimer?.apply {
                        start()
                    }
                    setLoading(true)
                }

                is APIResult.Error -> {
                    handleApiError(result)
                    setLoading(true)
                }

                else -> {}
            }
        }
    }

    fun onPasswordChanged(value: String) {
        // Submit is enabled only at exactly six characters: "12345" and "1234567" disable it,
        // while "123456" enables it.
        passwordState.update {
            it.copy(
                otpValue = value,
                isSubmitButtonEnable = value.length == 6
            )
        }
    }

    fun validateStaticPassword() {
        val dialogState = staticPasswordState.value
        // An empty password sends no request; the user gets a prompt message instead.
        if (dialogState.password.isNotEmpty()) {
            val requestBody = CheckPasswordRequest(
                password = dialogState.password
            )
            viewModelScope.launch {
                when (val result = accountRepository.checkPassword(requestBody)) {
                    is APIResult.Success -> {
                        checkPasswordResult.setValue(result.data?.let { UiResult.Success(it) } ?: UiResult.Failure())
                    }

                    is APIResult.Error -> {
                        handleApiError(result)
                    }
                }
            }
        } else {
            viewModelScope.launch {
                messageEvents.emit(
                    StringResources.Resource(
                        R.string.please_enter_yer_password,
                    )
                )
            }
        }
    }

    fun updateOptionItemsState() {
        viewModelScope.launch {
            val options = userRepository.getAuthenticationOptions()
            // A missing or empty masked value gives null text. The phone number is formatted
            // through ModuleRegistry, while the email is used as it is.
            val phoneText = options.maskedRegistrationPhone?.takeIf(String::isNotEmpty)?.let {
                StringResources.Resource(
                    R.string.content_which_receserved_with_phone_number,
                    ModuleRegistry.formatNumberText(it)
                )
            }
            val emailText = options.maskedEmail?.takeIf(String::isNotEmpty)?.let {
                StringResources.Resource(
                    R.string.content_which_receserved_with_phone_number,
                    it
                )
            }
            // Because && binds tighter than ||, the static option shows when a fixed password
            // exists or when neither phone nor email is present. Example: hasFixedPassword null,
            // phone "" and email null give true, while hasFixedPassword false with a phone gives
            // false.
            optionItemsState.update {
                it.copy(
                    otpEmailText = emailText,
                    otpPhoneText = phoneText,
                    showStaticPasswordOption = options.hasFixedPassword == true
                            || options.maskedRegistrationPhone.isNullOrEmpty()
                            && options.maskedEmail.isNullOrEmpty()
                )
            }
        }
    }

    fun onQueryPasswordChange(value: String) {
        // Any non-empty input enables the static password submit, unlike the six-character rule
        // for the OTP.
        staticPasswordState.update { it.copy(password = value, isSubmitButtonEnable = value.isNotEmpty()) }
    }

    /** Shows [message] on the prompt as it stands. */
    fun addErrorToOldState(message: String) {
        errorMessage.setValue(message)
    }

    /**
     * The flag is written straight to isOptionsEnable, so false disables the options and true
     * enables them.
     */
    fun setLoading(visible: Boolean) {
        optionItemsState.update {
            it.copy(
                isOptionsEnable = visible,
            )
        }
    }

    override fun onCleared() {
        // Cancelled here so the countdown stops once the view model is cleared.
        otpTimer?.cancel()
        otpTimer = null
        super.onCleared()
    }
}
