/*
 * Lists the kinds of account flow: entrance, phone login or sign-up, and password recovery.
 */
package com.lanlania.garlador.common.constant

enum class AccountActivityAction {
    Entrance,
    LoginByPhone,
    SignUpByPhone,
    ForgotEmailAccountPassword,
    ForgotMobileAccountPassword
}
