/*
 * Builds the code page's two actions, to the fill-profile page and to the set-new-password page,
 * each carrying verifyType and sign under the keys that RegisterFinalizeFragmentArgs and
 * SetNewPasswordFragment read.
 */
package com.lanlania.garlador.authentication_mo.register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanlania.garlador.authentication_mo.R

/** The code screen's actions in the account graph (res/xml/nav_account.xml), as safe-args writes them. */
class VerifyCodeFragmentDirections private constructor() {
    private data class ActionToFillProfile(val verifyType: String, val sign: String) : NavDirections {
        override val actionId: Int = R.id.actionVerifyCodeFragmentToFillProfileFragment

        /**
         * Built again on each read, from the two strings held.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("verifyType", verifyType)
                putString("sign", sign)
            }
    }

    /**
     * Takes its parameters in the order sign, verifyType, the reverse of ActionToFillProfile; both
     * are Strings, so swapped arguments still compile and land under the wrong keys.
     */
    private data class ActionToSetNewPassword(val sign: String, val verifyType: String) : NavDirections {
        override val actionId: Int = R.id.actionVerifyCodeFragmentToSetNewPasswordFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("sign", sign)
                putString("verifyType", verifyType)
            }
    }

    companion object {
        fun actionVerifyCodeFragmentToFillProfileFragment(verifyType: String, sign: String): NavDirections =
            ActionToFillProfile(verifyType, sign)

        fun actionVerifyCodeFragmentToSetNewPasswordFragment(sign: String, verifyType: String): NavDirections =
            ActionToSetNewPassword(sign, verifyType)
    }
}
