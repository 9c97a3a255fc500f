/*
 * Rebuilds the code screen's three required strings from a navigation Bundle; each one goes
 * through required, which throws on a missing or a null value.
 */
package com.lanlania.garlador.authentication_mo.register

import android.os.Bundle
import androidx.navigation.NavArgs

/** The code screen's arguments: the request's sign, its kind (verifyShape) and where the code went. */
data class VerifyCodeFragmentArgs(
    val id: String,
    val verifyShape: String,
    val destination: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyCodeFragmentArgs {
            bundle.setClassLoader(VerifyCodeFragmentArgs::class.java.classLoader)
            return VerifyCodeFragmentArgs(
                required(bundle, "id"),
                required(bundle, "verifyShape"),
                required(bundle, "destination")
            )
        }

        private fun required(bundle: Bundle, key: String): String {
            // Checked separately from getString so that an absent key and a key holding null give
            // different messages; a Bundle with "id" mapped to null fails with the non-null
            // message.
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            }
            return bundle.getString(key)
                ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
        }
    }
}
