/*
 * Collects the fields of the last registration step, checks them and sends the finish request to
 * the account repository. Setters update an immutable form-state snapshot in a StateFlow, and
 * register reads that snapshot when it is called. A valid form is sent to the email or phone
 * repository call, chosen by the type string. Outcomes leave through shared flows: the auth key,
 * error messages and the first invalid field. A flag is cleared when a request starts and set
 * again on failure, and it is combined with form completeness to enable the register button.
 */
package com.lanlania.garlador.authentication_mo.register

import androidx.lifecycle.viewModelScope
import com.garlador.repository.account.model.RegisterFinalizeRequest
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import com.lanlania.garlador.authentication_mo.register.RegisterFormState
import com.lanlania.garlador.authentication_mo.register.RegisterInputField
import com.lanlania.garlador.mobile.R
import zb.ErrorMessage
import zb.StringResources
import com.garlador.repository.account.AccountRepository
import prefs.put
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterFinalizeViewModel(
    private val repository: AccountRepository,
    private        val sharedPreferenceManager: SharedPreferenceManager,
    private        val nameValidation: NameValidation,
    private        val familyNameValidation: FamilyNameValidation,
    private        val passwordValidation: PasswordValidation,
    private        val repeatPasswordValidation: RepeatPasswordValidation,
) : BaseViewModel() {

    /**
     * A SharedFlow built with no replay or buffer suspends emit until every current collector
     * takes the value, and with no collector the value is dropped, so the screen must be
     * collecting before messages are sent.
     */
    private val _messageFlow = MutableSharedFlow<ErrorMessage>()
    val messageFlow = _messageFlow.asSharedFlow()

    private suspend fun emitMessage(resId: Int) = _messageFlow.emit(StringResources.Resource(resId))

    private val _formState = MutableStateFlow(RegisterFormState())
    val formState = _formState.asStateFlow()

    /**
     * Gets the field of the first failed check, emitted right after that check's message.
     */
    private val validationErrorFlow = MutableSharedFlow<RegisterInputField>()
    val validationErrors = validationErrorFlow.asSharedFlow()

    /**
     * Emits the key returned by a successful registration.
     */
    private val _tokenFlow = MutableSharedFlow<String>()
    /**
     * The flow has no replay, so a key emitted while nothing collects is lost.
     */
    val tokenFlow = _tokenFlow.asSharedFlow()

    /**
     * True while no request is running. It is set false when a request starts and true again only
     * on an error or a missing key, so after a key arrives it stays false.
     */
    private val registrationButtonStatus = MutableStateFlow<Boolean>(true)

    // Enabled when every field is filled and no registration request is running
    val registerButtonEnabled =
        combine(_formState.map {
            // Blank checks only, so the form {name "Ana", familyName "", …} gives false; a
            // password of three spaces also counts as empty, because passwords are not trimmed.
            it.name.isNotBlank() && it.familyName
                .isNotBlank() && it.password.isNotBlank() && it.repeatPassword.isNotBlank()
        }, registrationButtonStatus) { isFormValid, isButtonEnabled -> isButtonEnabled && isFormValid }

    /**
     * Runs the checks in the order name, family name, password, repeat password and returns at the
     * first Invalid. With an empty name and mismatched passwords, only the Name field and its
     * message are emitted.
     */
    suspend fun checkValidation(formState: RegisterFormState): Boolean {
        val nameValidationResult = nameValidation.validate(formState.name)
        if (nameValidationResult is ValidationResult.Invalid) {
            _messageFlow.emit(nameValidationResult.message)
            validationErrorFlow.emit(RegisterInputField.Name)
            return false
        }

        val lastNameValidationResult = familyNameValidation.validate(formState.familyName)
        if (lastNameValidationResult is ValidationResult.Invalid) {
            _messageFlow.emit(lastNameValidationResult.message)
            validationErrorFlow.emit(RegisterInputField.Family)
            return false
        }

        val hasPasswordError = passwordValidation.validate(formState.password)
        if (hasPasswordError is ValidationResult.Invalid) {
            _messageFlow.emit(hasPasswordError.message)
            validationErrorFlow.emit(RegisterInputField.Password)
            return false
        }

        val repeatPasswordError =
            repeatPasswordValidation.validate(formState.password, formState.repeatPassword)
        if (repeatPasswordError is ValidationResult.Invalid) {
            _messageFlow.emit(repeatPasswordError.message)
            validationErrorFlow.emit(RegisterInputField.RepeatPassword)
            return false
        }

        return true
    }

    fun setName(name: String?) {
        // Trims, then maps null to empty: " Ana " becomes "Ana" and null becomes "".
        _formState.update { it.copy(name = name?.trim().orEmpty()) }
    }

    fun setFamilyName(familyName: String?) {
        _formState.update { it.copy(familyName = familyName?.trim().orEmpty()) }
    }

    fun setPassword(password: String?) {
        // Kept untrimmed, so leading or trailing spaces stay part of the password.
        _formState.update { it.copy(password = password ?: "") }
    }

    fun setRepeatPassword(repeatPassword: String?) {
        _formState.update { it.copy(repeatPassword = repeatPassword ?: "") }
    }

    // Token and type kept so that registration can be started later
    private var pendingToken: String? = null
    private var pendingType: String? = null

    // Registers with the stored token and type, if both are set
    fun registerPending() {
        // Copying the mutable properties into locals lets the null checks smart-cast them; if
        // either is null the call does nothing.
        val token = pendingToken
        val type = pendingType
        if (token != null && type != null) register(token, type)
    }

    fun setPendingToken(token: String?) {
        pendingToken = token
    }

    fun setPendingType(type: String?) {
        pendingType = type
    }

    /**
     * Uses the form as it is when the coroutine runs. If a check fails, no request is sent and the
     * button flag is left unchanged. The returned Job lets the caller wait for or cancel the
     * attempt.
     */
    fun register(token: String, type: String): Job = viewModelScope.launch {
        val form = formState.value
        if (checkValidation(form)) {
            val request = RegisterFinalizeRequest(
                token,
                form.name,
                form.familyName,
                form.password,
            )
            finalizeRegistration(request, type)
        }
    }

    suspend fun finalizeRegistration(request: RegisterFinalizeRequest, type: String) {
        // Cleared before the request so the button stays disabled while it runs. A type other than
        // "Email" or "Phone" matches no branch and sends nothing.
        registrationButtonStatus.emit(false)
        when (type) {
            "Email" -> registerByEmailFinalize(request)
            "Phone" -> registerByPhoneFinalize(request)
        }
    }

    suspend fun registerByEmailFinalize(request: RegisterFinalizeRequest) {
        when (val result = repository.finalizeEmailRegistration(request)) {
            is APIResult.Success -> {
                // The data is cast to String?, so a non-null value of another type throws
                // ClassCastException. A null key gives the generic error and re-enables the
                // button.
                val authKey = result.data as String?
                if (authKey != null) {
                    _tokenFlow.emit(authKey)
                } else {
                    emitMessage(R.string.error_unknown_happened)
                    registrationButtonStatus.emit(true)
                }
                // Written on every Success, whether or not a key came back.
                sharedPreferenceManager.prefs.put("IsEventLoggerRegisterNew", true)
            }

            is APIResult.Error -> {
                // Re-enabled before the error is handed to the base class handler.
                registrationButtonStatus.emit(true)
                handleApiError(result)
            }

            else -> {}
        }
    }

    suspend fun registerByPhoneFinalize(request: RegisterFinalizeRequest) {
        // Same flow as the email path but calls the phone endpoint, and it re-enables the button
        // before emitting the message.
        when (val result = repository.finalizePhoneRegistration(request)) {
            is APIResult.Success -> {
                val authKey = result.data as String?
                if (authKey != null) {
                    _tokenFlow.emit(authKey)
                } else {
                    registrationButtonStatus.emit(true)
                    emitMessage(R.string.error_unknown_happened)
                }
                sharedPreferenceManager.prefs.put("IsEventLoggerRegisterNew", true)
            }

            is APIResult.Error -> {
                registrationButtonStatus.emit(true)
                handleApiError(result)
            }

            else -> {}
        }
    }

    /**
     * Like the message flow it has no replay, so values sent while nothing collects are dropped.
     */
    private val _navigationFlow = MutableSharedFlow<ErrorMessage>()
    val navigationFlow = _navigationFlow.asSharedFlow()
}
