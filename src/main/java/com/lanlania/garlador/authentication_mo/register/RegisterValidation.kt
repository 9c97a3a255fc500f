/*
 * Gives each registration field its own validator, whose validate returns Valid or an Invalid that
 * carries a string resource message. Callers such as SetNewPasswordFragment run the validators one
 * by one and show the first Invalid.
 */
package com.lanlania.garlador.authentication_mo.register

import com.lanlania.garlador.common.core.InputValidator
import com.lanlania.garlador.mobile.R
import zb.ErrorMessage
import zb.StringResources

/** The outcome of one registration field's check; an invalid one carries the message to show. */
sealed class ValidationResult {
    object Valid : ValidationResult()
    data class Invalid(val message: ErrorMessage) : ValidationResult()
}

/** The registration form as typed. */
data class RegisterFormState(
    val name: String = "",
    val familyName: String = "",
    val password: String = "",
    val repeatPassword: String = ""
)

/** The form's fields, in the order the checks run. */
enum class RegisterInputField { Name, Family, Password, RepeatPassword }

/**
 * Wraps a resource id as an ErrorMessage, so the text is looked up later against a Context.
 */
private fun invalid(resId: Int) = ValidationResult.Invalid(StringResources.Resource(resId))

class NameValidation {
    fun validate(name: String): ValidationResult =
        if (name.isBlank()) invalid(R.string.name_value_is_empty) else ValidationResult.Valid
}

class FamilyNameValidation {
    fun validate(familyName: String): ValidationResult =
        if (familyName.isBlank()) invalid(R.string.last_name_value_is_empty) else ValidationResult.Valid
}

class PasswordValidation {
    /**
     * Emptiness is checked first so an empty field gets its own message; "abc" then fails the
     * four-character minimum, and "abcd" passes.
     */
    fun validate(password: String): ValidationResult = when {
        password.isEmpty() -> invalid(R.string.password_is_empty)
        !InputValidator.isPasswordValid(password) -> invalid(R.string.password_invalid_error)
        else -> ValidationResult.Valid
    }
}

class RepeatPasswordValidation {
    fun validate(password: String, repeatPassword: String): ValidationResult = when {
        repeatPassword.isEmpty() -> invalid(R.string.repeat_new_pass_is_empty)
        // The comparison is exact, so case and trailing spaces count.
        repeatPassword != password -> invalid(R.string.repeat_new_password_is_wrong)
        else -> ValidationResult.Valid
    }
}
