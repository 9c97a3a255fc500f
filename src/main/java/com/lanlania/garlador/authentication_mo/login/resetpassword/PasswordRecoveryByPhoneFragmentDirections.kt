/*
 * Builds the phone recovery's verification action, which carries three strings as navigation
 * arguments.
 */
package com.lanlania.garlador.authentication_mo.login.resetpassword

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanlania.garlador.authentication_mo.R

/** The phone recovery's action in the account graph (res/xml/nav_account.xml), as safe-args writes it. */
class PasswordRecoveryByPhoneFragmentDirections private constructor() {
    private data class ActionToVerification(
        val id: String,
        val verifyShape: String,
        val destination: String
    ) : NavDirections {
        override val actionId: Int = R.id.actionToVerification

        override val arguments: Bundle
            get() = Bundle().apply {
                // All three keys are always written, and they are the keys VerifyCodeFragmentArgs
                // requires, so their names here and there must stay equal.
                putString("id", id)
                putString("verifyShape", verifyShape)
                putString("destination", destination)
            }
    }

    companion object {
        fun actionToVerification(id: String, verifyShape: String, destination: String): NavDirections =
            ActionToVerification(id, verifyShape, destination)
    }
}
