/*
 * Rebuilds the finalize screen's two required strings from a navigation Bundle and throws when
 * either one is absent.
 */
package com.lanlania.garlador.authentication_mo.register

import android.os.Bundle
import androidx.navigation.NavArgs

/** The finalize screen's arguments: the verified request's kind ("Phone" or "Email") and its sign. */
data class RegisterFinalizeFragmentArgs(
    val verifyType: String,
    val sign: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterFinalizeFragmentArgs {
            bundle.setClassLoader(RegisterFinalizeFragmentArgs::class.java.classLoader)
            // getString returns null both for a missing key and for a key stored as null, so both
            // cases throw the same missing-argument message, unlike in VerifyCodeFragmentArgs.
            val verifyType = bundle.getString("verifyType")
                ?: throw IllegalArgumentException("Required argument \"verifyType\" is missing and does not have an android:defaultValue")
            val sign = bundle.getString("sign")
                ?: throw IllegalArgumentException("Required argument \"sign\" is missing and does not have an android:defaultValue")
            return RegisterFinalizeFragmentArgs(verifyType, sign)
        }
    }
}
