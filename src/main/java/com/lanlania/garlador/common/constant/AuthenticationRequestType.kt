package com.lanlania.garlador.common.constant

/**
 * How the user confirms identity on the authentication screens: a one-time code by e-mail or by
 * SMS, or the account's static password. Passed as a navigation argument to the password screen.
 */
enum class AuthenticationRequestType {
    OneTimePasswordEmail,
    OneTimePasswordPhone,
    StaticPassword
}
