/*
 * Wraps the e-mail recovery action's three strings in a NavDirections whose Bundle is built anew
 * on each read of arguments.
 */
package com.lanlania.garlador.authentication_mo.login.resetpassword

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanlania.garlador.authentication_mo.R

/** The e-mail recovery's action in the account graph (res/xml/nav_account.xml), as safe-args writes it. */
class PasswordRecoveryByEmailFragmentDirections private constructor() {
    private data class ActionEmailPasswordToHelpFragment(
        val id: String,
        val verifyShape: String,
        val destination: String
    ) : NavDirections {
        override val actionId: Int = R.id.actionEmailPasswordToHelpFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The key names must match the argument names the destination declares in the
                // graph, or the receiving side will not find them.
                putString("id", id)
                putString("verifyShape", verifyShape)
                putString("destination", destination)
            }
    }

    companion object {
        fun actionEmailPasswordToHelpFragment(id: String, verifyShape: String, destination: String): NavDirections =
            ActionEmailPasswordToHelpFragment(id, verifyShape, destination)
    }
}
