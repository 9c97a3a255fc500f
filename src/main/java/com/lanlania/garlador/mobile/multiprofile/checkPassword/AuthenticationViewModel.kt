/*
 * Drives an identity check before profile actions: verifying a static password or a one-time code,
 * turning off a profile pin code, and choosing prompt and title texts for each authentication type
 * and reason. getUserAuthOptionData fills userAuthOptions, and buildPasswordPrompt reads the
 * masked email and phone from that state. A one-time code is requested with sendOtpRequest,
 * captured with onOtpFilled and then checked with requestToCheckOtp, which reads the token that
 * onOtpFilled stored. Successful checks from both the password path and the one-time-code path
 * land in checkPasswordResult. A 406 status is signalled on pinCodeRequiredEvents, and other
 * failures go to the inherited handleError.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.us.k
import com.microsoft.clarity.us.u
import com.garlador.model.APIResult
import com.garlador.model.user.UserAuthenticationOptionsDataModel
import com.lanlania.garlador.common.constant.AuthenticationOptionsType
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthenticationViewModel(
    private val userRepository: com.microsoft.clarity.wi.b,
    private val accountRepository: com.microsoft.clarity.zh.b,
    val sharedPreferenceManager: com.microsoft.clarity.cm.b) : BaseViewModel() {

    private var profileId = MutableStateFlow<Long?>(null)

    /**
     * Starts from a placeholder whose masked contacts are null, so prompts built before
     * getUserAuthOptionData completes show empty text rather than failing.
     */
    private val mutableUserAuthOptions = MutableStateFlow(UserAuthenticationOptionsDataModel(true, null, null))
    val userAuthOptions: StateFlow<UserAuthenticationOptionsDataModel> = mutableUserAuthOptions.asStateFlow()

    /**
     * Both checkPassword and requestToCheckOtp write here, so one observer covers either way of
     * proving identity.
     */
    val checkPasswordResult = com.microsoft.clarity.mk.c<com.microsoft.clarity.ai.c>()

    private val otpValid = MutableStateFlow(false)
    val otpValidState : StateFlow<Boolean> = otpValid.asStateFlow()

    /**
     * There is no replay or buffer, so a type emitted while nothing is collecting is dropped.
     */
    private val optionTypeEvents = MutableSharedFlow<AuthenticationOptionsType>()
    val authenticationOptionType: SharedFlow<AuthenticationOptionsType> = optionTypeEvents.asSharedFlow()

    /**
     * Stays empty until onOtpFilled runs, and requestToCheckOtp sends whatever value it holds at
     * that moment.
     */
    var requestToken: String = ""
    val pinCodeResult = com.microsoft.clarity.mk.c<Boolean>()
    /**
     * Emits true when the server answers with status 406. Because there is no replay, only
     * collectors that are active at that moment see the signal.
     */
    val pinCodeRequiredEvents = MutableSharedFlow<Boolean>()

    val otpResendEnabled = true
    val passwordEnabled = true

    /**
     * The work runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun checkPassword(request: com.microsoft.clarity.ai.d) {
        viewModelScope.launch {
            when (val response = accountRepository.W(request)) {
                is APIResult.Success -> {
                    checkPasswordResult.setValue(response.data)
                }
                is APIResult.Error -> {
                    handleError(response)
                }
            }
        }
    }

    fun buildPasswordPrompt(
        passwordType: AuthenticationOptionsType,
        authenticationReason: AuthenticationRequestReason
    ): k{
        // orEmpty turns a null masked value into an empty string, so the prompt can always be
        // built.
        val maskedEmail = mutableUserAuthOptions.value.maskedEmail.orEmpty()
        val maskedPhone = mutableUserAuthOptions.value.maskedRegistrationPhone.orEmpty()
        // The when is exhaustive over the enum, so adding a new option type will not compile until
        // it is handled here.
        return when (passwordType) {
            AuthenticationOptionsType.OneTimePasswordPhone -> u.d(com.microsoft.clarity.tk.h.d0, maskedPhone)
            AuthenticationOptionsType.OneTimePasswordEmail -> u.d(com.microsoft.clarity.tk.h.e0, maskedEmail)
            AuthenticationOptionsType.StaticPassword -> buildStaticPasswordPrompt(authenticationReason)
        }
    }

    fun buildStaticPasswordPrompt(authenticationReason: AuthenticationRequestReason): k{
        // Only DeactivateProfileLock gets its own prompt; every other reason falls through to the
        // second one.
        return if(authenticationReason == AuthenticationRequestReason.DeactivateProfileLock)
            u.d(com.microsoft.clarity.tk.h.V2)
        else u.d(com.microsoft.clarity.tk.h.X2)
    }

    fun deActivePinCode(profileId: String, request: com.microsoft.clarity.ai.f){
        viewModelScope.launch {
            when (val response = userRepository.i0(profileId, request)) {
                is APIResult.Success -> {
                    pinCodeResult.setValue(response.data)
                }
                is APIResult.Error -> {
                    when (response.statusCode) {
                        // A 406 is reported as a pin-code requirement instead of being passed to
                        // the generic error handling.
                        406 -> {
                            pinCodeRequiredEvents.emit(true)
                        }
                        else -> {
                            handleError(response)
                        }
                    }
                }
            }
        }
    }

    fun getUserAuthOptionData(){
        viewModelScope.launch {
            val userAuthOptionData = userRepository.I2()
            // Assigning to a StateFlow replaces its value, and a value equal to the current one
            // does not notify collectors again.
            mutableUserAuthOptions.emit(userAuthOptionData)
        }
    }

    fun onOtpFilled(isValid: Boolean, otpValue: String) {
        viewModelScope.launch {
            // The token is stored before validity is emitted, so a collector that reacts to true
            // already finds the current token.
            requestToken = otpValue
            otpValid.emit(isValid)
        }
    }

    fun requestToCheckOtp() {
        viewModelScope.launch {
            val requestedOption = sharedPreferenceManager.u()

            // Combines the value from sharedPreferenceManager.u() with the token captured by
            // onOtpFilled.
            val checkOtpRequest = com.microsoft.clarity.ai.j(
                requestedOption,
                requestToken
            )

            when (val response = accountRepository.l0(checkOtpRequest)) {
                is APIResult.Success -> {
                    checkPasswordResult.setValue(response.data)
                }
                is APIResult.Error -> {
                    when (response.statusCode) {
                        // Unlike deActivePinCode, a 406 here also falls through to handleError
                        // after the event is emitted.
                        406 -> {
                            pinCodeRequiredEvents.emit(true)
                        }

                        else -> {}
                    }
                    handleError(response)
                }
            }
        }
    }

    fun sendOtpRequest(passwordType: AuthenticationOptionsType) {
        viewModelScope.launch {
            // A static password needs no one-time code to be sent
            if (passwordType.requestType != AuthenticationOptionsType.StaticPassword.requestType) {
                val otpRequestModel = com.microsoft.clarity.ai.i(
                    passwordType.requestType
                )
                when (val response = accountRepository.u0(otpRequestModel)) {
                    is APIResult.Success -> {
                        // The chosen type is announced only after the server accepts the request;
                        // the response data is then cast to String before it is stored.
                        optionTypeEvents.emit(passwordType)
                        sharedPreferenceManager.X(response.data as String)
                    }
                    is APIResult.Error -> {
                        handleError(response)
                    }
                }
            }
        }
    }

    fun getRequestReasonTitle(authenticationReason: AuthenticationRequestReason): k {
        return when (authenticationReason) {
            // Three reasons share one title and DeactivateProfileLock has its own, and the when
            // must cover every enum value.
            AuthenticationRequestReason.EditProfileSetting,
            AuthenticationRequestReason.ActivateProfileLock,
            AuthenticationRequestReason.DeleteProfile -> {
                u.d(com.microsoft.clarity.tk.h.Y2)
            }

            AuthenticationRequestReason.DeactivateProfileLock -> {
                u.d(com.microsoft.clarity.tk.h.W2)
            }
        }
    }
}
