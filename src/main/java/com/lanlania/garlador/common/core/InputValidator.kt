package com.lanlania.garlador.common.core

import android.util.Patterns

/** Checks the sign-in forms make before a request is sent. */
object InputValidator {

    fun isPasswordValid(password: String): Boolean = password.length >= 4

    /** A mobile number as typed: 10 digits, or 11 with the leading 0 (leading "00" as well). */
    fun isPhoneNumberValid(phone: String): Boolean {
        val digits = normalizePhone(phone.trim())
        return digits.length == 10 && digits.all { it.isDigit() }
    }

    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /** Drops a leading "00" or a single leading "0" so the number can follow the country code. */
    fun normalizePhone(phone: String): String = when {
        phone.startsWith("00") -> phone.substring(2)
        phone.startsWith("0") -> phone.substring(1)
        else -> phone
    }
}
