/*
 * Enumerates four auth actions: entrance, login, sign-up and forgotten account password.
 */
package com.lanlania.garlador.common_app.constant

enum class AuthAction {
    Entrance,
    Login,
    SignUp,
    ForgotAccountPassword
}
