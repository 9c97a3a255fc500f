package com.lanlania.garlador.authentication_mo.login

import androidx.navigation.NavController
import com.lanlania.garlador.authentication_mo.R

/**
 * The login screens' links: the other login way, password recovery and registration, each by
 * phone or, for an account that must use e-mail, by e-mail. A page the account graph lacks is
 * not opened.
 */
class LoginNavigationHandler(
    private val navController: NavController,
    private val onBack: () -> Unit = { navController.popBackStack() },
) {
    fun goToBack() = onBack()

    /** The e-mail login. */
    fun goToLoginByEmail() = open(R.id.loginByEmailFragment)

    /** The phone login. */
    fun goToLoginByPhone() = open(R.id.loginByPhoneFragment)

    /** Password recovery. */
    fun goToPasswordRecovery(byEmail: Boolean) =
        open(if (byEmail) R.id.passwordRecoveryByEmailFragment else R.id.passwordRecoveryByPhoneFragment)

    /** Registration. */
    fun goToRegister(byEmail: Boolean) = open(if (byEmail) R.id.registerByEmailFragment else R.id.registerByPhoneFragment)

    private fun open(destination: Int) {
        if (navController.graph.findNode(destination) != null) navController.navigate(destination)
    }
}
