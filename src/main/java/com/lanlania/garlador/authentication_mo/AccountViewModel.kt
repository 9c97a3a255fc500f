/*
 * Runs the account screens' registration and password-reset flows over e-mail and phone through
 * AccountRepository, and loads the country list from AreaRepository. Each call starts a coroutine
 * in viewModelScope, awaits an APIResult and writes a successful payload into that step's
 * LiveValue for the UI to observe; errors go to handleApiError from BaseViewModel. Nothing here
 * enforces the request, verify, finalize order, so the screens must call the steps in sequence.
 * The destination getters choose the e-mail or phone screens from the token in UserDataKeeper and
 * flags in UserLocalDataSource. Authentication is implemented by forwarding to the injected timer,
 * which is stopped when the view model is cleared.
 */
package com.lanlania.garlador.authentication_mo

import androidx.lifecycle.viewModelScope
import com.garlador.repository.account.AccountRepository
import com.garlador.repository.account.model.CountryDataModel
import com.garlador.repository.account.model.RegisterRequest
import com.garlador.repository.account.model.RegisterVerifyRequest
import com.garlador.repository.account.model.ResetPasswordFinializeRequest
import com.garlador.repository.account.model.ResetPasswordRequest
import com.garlador.repository.account.model.ResetPasswordVerifyRequest
import com.garlador.repository.area.AreaRepository
import com.garlador.repository.user.UserLocalDataSource
import livedata.LiveValue
import com.garlador.model.APIResult
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Authentication by timer forwards the interface's members to the injected timer, so callers reach
 * it through this view model without wrapper code.
 */
class AccountViewModel(
    private val repository: AccountRepository,
    private val userRepository: UserLocalDataSource,
    private val timer: Authentication,
    val sharedPreferenceManager: SharedPreferenceManager,
    private val areaRepository: AreaRepository,
) : BaseViewModel(), Authentication by timer {
    /**
     * Each step has its own LiveValue, so an observer of one step does not react to another step's
     * result.
     */
    val phoneRegistrationResult = LiveValue<String>()
    val countries = LiveValue<List<CountryDataModel>>()
    val phoneVerifyResult = LiveValue<String>()

    /**
     * Holds text set through setInput, where any screen sharing this view model can read it.
     */
    val input = LiveValue<String>()

    private val pendingState = LiveValue<String>()

    val emailRegistrationResult = LiveValue<String>()
    val emailVerifyResult = LiveValue<String>()
    /** Raised each time the backend has sent an e-mail registration code: the resend wait starts on it. */
    val codeSent = LiveValue<Void?>()

    val phoneResetResult = LiveValue<String>()
    val phoneResetVerifyResult = LiveValue<String>()
    val phoneResetFinalizeResult = LiveValue<String>()

    val emailResetResult = LiveValue<String>()
    val emailResetVerifyResult = LiveValue<String>()
    val emailResetFinalizeResult = LiveValue<String>()

    /**
     * setMessage accepts null, so the message can be cleared as well as set.
     */
    val message = LiveValue<String>()

    private val resetTrigger = MutableStateFlow(Unit)
    private val resetSignal = resetTrigger.asStateFlow()

    fun setInput(string: String) { input.value = string }

    fun setMessage(msg: String?) { message.value = msg }

    /**
     * A success with null data leaves any country list already loaded in place.
     */
    fun loadCountries() {
        viewModelScope.launch {
            when(val result = areaRepository.getCountries()) {
                is APIResult.Success -> result.data?.let { countries.value = it }
                is APIResult.Error -> handleApiError(result)
                else -> {}
            }
        }
    }

    fun triggerReset() {
        resetTrigger.value = Unit
    }

    /**
     * These flags are read fresh on every access rather than cached, so they follow changes to the
     * token and stored settings.
     */
    val isLoggedOut: Boolean
        get() = !UserDataKeeper.hasToken()
    /**
     * Comparing with true counts a null lock flag as false.
     */
    val hasVerifiedAccount: Boolean
        get() = (userRepository.isParentalLockEnabled() == true)
    /**
     * A null remember-login flag does not count as false, so with no token and a null flag this is
     * false.
     */
    val isPendingVerification: Boolean
        get() = !UserDataKeeper.hasToken() && userRepository.isRememberLogin() == false

    // Start destinations
    val loginDestinationId: Int
        get() {
            // The e-mail login is used when UserDataKeeper.hasToken() or isParentalLockEnabled() is
            // true, and the phone login otherwise. registerDestinationId follows the same rule.
            return if (UserDataKeeper.hasToken()) R.id.loginByEmailFragment
            else if ((userRepository.isParentalLockEnabled() == true)) R.id.loginByEmailFragment
            else R.id.loginByPhoneFragment
        }
    val passwordRecoveryDestinationId: Int
        get() {
            // Recovery by phone is shown when a phone is stored, by e-mail when only an email is
            // stored, and by phone again when neither is stored or both are blank. Recovery by
            // e-mail is always shown when UserDataKeeper.hasToken() or isParentalLockEnabled() is
            // true.
            return when {
                UserDataKeeper.hasToken() -> R.id.passwordRecoveryByEmailFragment
                (userRepository.isParentalLockEnabled() == true) -> R.id.passwordRecoveryByEmailFragment
                else -> {
                    val phone = UserDataKeeper.userData?.registrationPhone
                    // Example: with no token, the lock off, registrationPhone set to spaces and a
                    // stored e-mail, the blank phone fails this check and the e-mail screen is
                    // chosen.
                    if (!phone.isNullOrBlank()) R.id.passwordRecoveryByPhoneFragment
                    else {
                        val email = userRepository.getUserEmail()
                        if (!email.isNullOrBlank()) R.id.passwordRecoveryByEmailFragment
                        else R.id.passwordRecoveryByPhoneFragment
                    }
                }
            }
        }
    val registerDestinationId: Int
        get() {
            return if (UserDataKeeper.hasToken()) R.id.registerByEmailFragment
            else if ((userRepository.isParentalLockEnabled() == true)) R.id.registerByEmailFragment
            else R.id.registerByPhoneFragment
        }

    // --- Registration ---
    fun registerByEmail(request: RegisterRequest) {
        // The coroutine is cancelled with viewModelScope, so a result arriving after the view
        // model is cleared is not published. APIResult states other than Success and Error are
        // ignored in this and every following call.
        viewModelScope.launch {
            when(val result = repository.requestEmailRegistration(request)) {
                is APIResult.Success -> {
                    // data is assigned even when null, unlike the verify steps, which skip a null
                    // payload.
                    emailRegistrationResult.value = result.data
                    // Set after emailRegistrationResult so the result is already in place when
                    // observers react to codeSent.
                    codeSent.value = null
                }
                is APIResult.Error -> handleApiError(result)
                else -> {}
            }
        }
    }

    fun registerByEmailVerify(request: RegisterVerifyRequest) {
        viewModelScope.launch {
            // A null payload publishes nothing, so observers keep the previous value.
            when(val result = repository.verifyEmailRegistration(request)) {
                is APIResult.Success -> result.data?.let { emailVerifyResult.value = it }
                is APIResult.Error -> handleApiError(result)
                else -> {}
            }
        }
    }

    fun registerByPhone(request: RegisterRequest) {
        viewModelScope.launch {
            // The phone path does not raise codeSent; only e-mail registration does.
            when(val result = repository.requestPhoneRegistration(request)) {
                is APIResult.Success -> phoneRegistrationResult.value = result.data
                is APIResult.Error -> handleApiError(result)
                else -> {}
            }
        }
    }

    fun registerByPhoneVerify(request: RegisterVerifyRequest) {
        viewModelScope.launch {
            when(val result = repository.verifyPhoneRegistration(request)) {
                is APIResult.Success -> result.data?.let { phoneVerifyResult.value = it }
                is APIResult.Error -> handleApiError(result)
                else -> {}
            }
        }
    }

    // --- Reset Password ---
    fun resetPasswordByEmail(request: ResetPasswordRequest) {
        viewModelScope.launch {
            // Same request, verify, finalize sequence as registration, with a separate finalize
            // step that submits the new password request.
            when(val result = repository.requestEmailPasswordReset(request)) {
                is APIResult.Success -> emailResetResult.value = result.data
                is APIResult.Error -> handleApiError(result)
                else -> {}
            }
        }
    }

    fun resetPasswordByEmailVerify(request: ResetPasswordVerifyRequest) {
        viewModelScope.launch {
            when(val result = repository.verifyEmailPasswordReset(request)) {
                is APIResult.Success -> result.data?.let { emailResetVerifyResult.value = it }
                is APIResult.Error -> handleApiError(result)
                else -> {}
            }
        }
    }

    fun resetPasswordByEmailFinalize(request: ResetPasswordFinializeRequest) {
        viewModelScope.launch {
            // The finalize result is published even when data is null.
            when(val result = repository.finalizeEmailPasswordReset(request)) {
                is APIResult.Success -> {
                    emailResetFinalizeResult.value = result.data
                }
                is APIResult.Error -> handleApiError(result)
                else -> {}
            }
        }
    }

    fun resetPasswordByPhone(request: ResetPasswordRequest) {
        viewModelScope.launch {
            // Mirrors the e-mail reset steps, writing to the phoneReset fields instead.
            when(val result = repository.requestPhonePasswordReset(request)) {
                is APIResult.Success -> phoneResetResult.value = result.data
                is APIResult.Error -> handleApiError(result)
                else -> {}
            }
        }
    }

    fun resetPasswordByPhoneVerify(request: ResetPasswordVerifyRequest) {
        viewModelScope.launch {
            when(val result = repository.verifyPhonePasswordReset(request)) {
                is APIResult.Success -> result.data?.let { phoneResetVerifyResult.value = it }
                is APIResult.Error -> handleApiError(result)
                else -> {}
            }
        }
    }

    fun resetPasswordByPhoneFinalize(request: ResetPasswordFinializeRequest) {
        viewModelScope.launch {
            // A finalize error goes through handleApiError and leaves phoneResetFinalizeResult
            // unchanged.
            when(val result = repository.finalizePhonePasswordReset(request)) {
                is APIResult.Success -> {
                    phoneResetFinalizeResult.value = result.data
                }
                is APIResult.Error -> handleApiError(result)
                else -> {}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // stop() is not declared in this class, so it comes from the Authentication members
        // forwarded to timer or from BaseViewModel. It runs after the base class has cleared.
        stop()
    }
}
