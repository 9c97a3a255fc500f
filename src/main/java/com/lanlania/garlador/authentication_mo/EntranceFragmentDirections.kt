/*
 * Builds argument-less navigation actions for the entrance screen; the private constructor leaves
 * the companion functions as the only entry point.
 */
package com.lanlania.garlador.authentication_mo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The entrance's actions in the account graph (res/xml/nav_account.xml), as safe-args writes them. */
class EntranceFragmentDirections private constructor() {
    /**
     * Each call creates a new ActionOnlyNavDirections that carries just the R.id action id.
     */
    companion object {
        fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.toLogin)

        fun toDefaultLogin(): NavDirections = ActionOnlyNavDirections(R.id.toDefaultLogin)

        fun toSignUp(): NavDirections = ActionOnlyNavDirections(R.id.toSignUp)

        fun toDefaultSignUp(): NavDirections = ActionOnlyNavDirections(R.id.toDefaultSignUp)
    }
}
