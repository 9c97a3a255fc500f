/*
 * Holds the phone registration page's actions: one to the code page with the request's id, kind
 * and destination, and two without arguments, to e-mail registration and to sign-in.
 */
package com.lanlania.garlador.authentication_mo.register

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lanlania.garlador.authentication_mo.R

/** The phone registration's actions in the account graph (res/xml/nav_account.xml), as safe-args writes them. */
class RegisterByPhoneFragmentDirections private constructor() {
    private data class ActionToVerifyCode(
        val id: String,
        val verifyShape: String,
        val destination: String
    ) : NavDirections {
        override val actionId: Int = R.id.actionToVerifyCode

        override val arguments: Bundle
            get() = Bundle().apply {
                // Each read of arguments builds a new Bundle under the keys that
                // VerifyCodeFragmentArgs requires.
                putString("id", id)
                putString("verifyShape", verifyShape)
                putString("destination", destination)
            }
    }

    companion object {
        fun actionToVerifyCode(id: String, verifyShape: String, destination: String): NavDirections =
            ActionToVerifyCode(id, verifyShape, destination)

        /**
         * Only the action id travels; the e-mail page receives no arguments.
         */
        fun actionToRegisterByEmail(): NavDirections = ActionOnlyNavDirections(R.id.actionToRegisterByEmail)

        fun actionToSignIn(): NavDirections = ActionOnlyNavDirections(R.id.actionToSignIn)
    }
}
