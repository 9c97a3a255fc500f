/*
 * Gives the e-mail registration page three graph actions: one to the code page with three string
 * arguments, and two that carry no arguments, to phone registration and to the favourite category
 * page.
 */
package com.lanlania.garlador.authentication_mo.register

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lanlania.garlador.authentication_mo.R

/** The e-mail registration's actions in the account graph (res/xml/nav_account.xml), as safe-args writes them. */
class RegisterByEmailFragmentDirections private constructor() {
    private data class ActionRegisterByEmailFragmentToVerifyCodeFragment(
        val id: String,
        val verifyShape: String,
        val destination: String
    ) : NavDirections {
        override val actionId: Int = R.id.actionRegisterByEmailFragmentToVerifyCodeFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // These are the keys VerifyCodeFragmentArgs.fromBundle requires, and it throws
                // when any one of them is missing.
                putString("id", id)
                putString("verifyShape", verifyShape)
                putString("destination", destination)
            }
    }

    companion object {
        fun actionRegisterByEmailFragmentToVerifyCodeFragment(id: String, verifyShape: String, destination: String): NavDirections =
            ActionRegisterByEmailFragmentToVerifyCodeFragment(id, verifyShape, destination)

        /**
         * ActionOnlyNavDirections carries an empty argument Bundle, so its target must have no
         * required arguments.
         */
        fun actionRegisterByEmailFragmentToRegisterByPhoneFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionRegisterByEmailFragmentToRegisterByPhoneFragment)

        fun actionRegisterByEmailFragmentToSelectFavoriteCatagoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionRegisterByEmailFragmentToSelectFavoriteCatagoryFragment)
    }
}
