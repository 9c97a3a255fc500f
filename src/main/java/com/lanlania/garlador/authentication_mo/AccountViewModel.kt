package com.lanlania.garlador.authentication_mo

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.ai.e
import com.microsoft.clarity.ai.l
import com.microsoft.clarity.ai.m
import com.microsoft.clarity.ai.n
import com.microsoft.clarity.ai.o
import com.microsoft.clarity.ai.p
import com.microsoft.clarity.mk.c
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Timer calls on this ViewModel are forwarded to the injected timer, and onCleared stops it.
 */
class AccountViewModel(
    private val repository: com.microsoft.clarity.zh.b,
    private val userRepository: com.microsoft.clarity.wi.b,
    private val timer: Timer,
    val sharedPreferenceManager: com.microsoft.clarity.cm.b,
) : BaseViewModel(), Timer by timer {
    val phoneRegistrationResult = c<String>()
    val countries = c<List<e>>()
    val phoneVerifyResult = c<String>()

    val input = c<String>()

    private val pendingState = c<String>()

    val emailRegistrationResult = c<String>()
    val emailVerifyResult = c<String>()

    val phoneResetResult = c<String>()
    val phoneResetVerifyResult = c<String>()
    val phoneResetFinalizeResult = c<String>()

    val emailResetResult = c<String>()
    val emailResetVerifyResult = c<String>()
    val emailResetFinalizeResult = c<String>()

    val message = c<String>()

    private val resetTrigger = MutableStateFlow(Unit)
    private val resetSignal = resetTrigger.asStateFlow()

    /**
     * Both setters write the value directly, and setMessage also accepts null.
     */
    fun setInput(string: String) { input.value = string }

    fun setMessage(msg: String?) { message.value = msg }

    fun loadCountries() {
        // viewModelScope is cancelled when the ViewModel is cleared, so a response arriving
        // afterwards is not posted.
        viewModelScope.launch {
            // A Success with null data leaves countries unchanged, and results that are neither
            // Success nor Error are ignored.
            when(val result = repository.k0()) {
                is APIResult.Success -> result.data?.let { countries.value = it }
                is APIResult.Error -> handleError(result)
                else -> {}
            }
        }
    }

    fun triggerReset() {
        resetTrigger.value = Unit
    }

    val isLoggedOut: Boolean
        get() = !com.microsoft.clarity.qk.b.a()
    val hasVerifiedAccount: Boolean
        get() = userRepository.h2()
    val isPendingVerification: Boolean
        get() = !com.microsoft.clarity.qk.b.a() && userRepository.m2() == false

    // Text Resources
    val headerTextRes: Int
        get() {
            // V is used when qk.b.a() or h2() is true, and W otherwise. submitTextRes follows the
            // same rule with b0 and c0.
            return if (com.microsoft.clarity.qk.b.a()) com.microsoft.clarity.xj.f.V
            else if (userRepository.h2()) com.microsoft.clarity.xj.f.V
            else com.microsoft.clarity.xj.f.W
        }
    val subtitleTextRes: Int
        get() {
            // Z is shown when a phone is stored, X when only an email is stored, and Z again when
            // neither is stored or both are blank. X is always shown when qk.b.a() or h2() is
            // true.
            return when {
                com.microsoft.clarity.qk.b.a() -> com.microsoft.clarity.xj.f.X
                userRepository.h2() -> com.microsoft.clarity.xj.f.X
                else -> {
                    val phone = userRepository.R1()
                    if (!phone.isNullOrBlank()) com.microsoft.clarity.xj.f.Z
                    else {
                        val email = userRepository.s1()
                        if (!email.isNullOrBlank()) com.microsoft.clarity.xj.f.X
                        else com.microsoft.clarity.xj.f.Z
                    }
                }
            }
        }
    val submitTextRes: Int
        get() {
            return if (com.microsoft.clarity.qk.b.a()) com.microsoft.clarity.xj.f.b0
            else if (userRepository.h2()) com.microsoft.clarity.xj.f.b0
            else com.microsoft.clarity.xj.f.c0
        }

    // --- Registration ---
    fun registerByEmail(request: l) {
        viewModelScope.launch {
            // result.data is assigned with no null check here, while the verify calls skip a null
            // body and keep the previous value.
            when(val result = repository.o(request)) {
                is APIResult.Success -> emailRegistrationResult.value = result.data
                is APIResult.Error -> handleError(result)
                else -> {}
            }
        }
    }

    fun registerByEmailVerify(request: m) {
        viewModelScope.launch {
            when(val result = repository.B(request)) {
                is APIResult.Success -> result.data?.let { emailVerifyResult.value = it }
                is APIResult.Error -> handleError(result)
                else -> {}
            }
        }
    }

    fun registerByPhone(request: l) {
        viewModelScope.launch {
            when(val result = repository.g0(request)) {
                is APIResult.Success -> phoneRegistrationResult.value = result.data
                is APIResult.Error -> handleError(result)
                else -> {}
            }
        }
    }

    fun registerByPhoneVerify(request: m) {
        viewModelScope.launch {
            when(val result = repository.Q0(request)) {
                is APIResult.Success -> result.data?.let { phoneVerifyResult.value = it }
                is APIResult.Error -> handleError(result)
                else -> {}
            }
        }
    }

    // --- Reset Password ---
    fun resetPasswordByEmail(request: o) {
        viewModelScope.launch {
            when(val result = repository.r0(request)) {
                is APIResult.Success -> emailResetResult.value = result.data
                is APIResult.Error -> handleError(result)
                else -> {}
            }
        }
    }

    fun resetPasswordByEmailVerify(request: p) {
        viewModelScope.launch {
            when(val result = repository.l(request)) {
                is APIResult.Success -> result.data?.let { emailResetVerifyResult.value = it }
                is APIResult.Error -> handleError(result)
                else -> {}
            }
        }
    }

    fun resetPasswordByEmailFinalize(request: n) {
        viewModelScope.launch {
            // The finalize calls assign result.data as is, like the first registration and reset
            // steps.
            when(val result = repository.L(request)) {
                is APIResult.Success -> {
                    emailResetFinalizeResult.value = result.data
                }
                is APIResult.Error -> handleError(result)
                else -> {}
            }
        }
    }

    fun resetPasswordByPhone(request: o) {
        viewModelScope.launch {
            when(val result = repository.X0(request)) {
                is APIResult.Success -> phoneResetResult.value = result.data
                is APIResult.Error -> handleError(result)
                else -> {}
            }
        }
    }

    fun resetPasswordByPhoneVerify(request: p) {
        viewModelScope.launch {
            when(val result = repository.K0(request)) {
                is APIResult.Success -> result.data?.let { phoneResetVerifyResult.value = it }
                is APIResult.Error -> handleError(result)
                else -> {}
            }
        }
    }

    fun resetPasswordByPhoneFinalize(request: n) {
        viewModelScope.launch {
            when(val result = repository.R(request)) {
                is APIResult.Success -> {
                    phoneResetFinalizeResult.value = result.data
                }
                is APIResult.Error -> handleError(result)
                else -> {}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared(), so the delegated timer is halted once the ViewModel is no
        // longer used.
        stop()
    }
}
