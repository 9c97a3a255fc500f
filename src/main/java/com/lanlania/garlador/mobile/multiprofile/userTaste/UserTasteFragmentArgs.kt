/*
 * Holds the navigation arguments for the user taste screen and rebuilds them from a Bundle, where
 * a missing navigateFromActivity key gives true, the same default as the constructor.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste

import android.os.Bundle
import androidx.navigation.NavArgs

data class UserTasteFragmentArgs(
    val navigateFromActivity: Boolean = true,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserTasteFragmentArgs {
            bundle.classLoader = UserTasteFragmentArgs::class.java.classLoader
            val __navigateFromActivity : Boolean
            // Bundle.getBoolean returns false for an absent key, so without this check a missing
            // key would turn the default from true to false.
            if (bundle.containsKey("navigateFromActivity")) {
                __navigateFromActivity = bundle.getBoolean("navigateFromActivity")
            } else {
                __navigateFromActivity = true
            }
            return UserTasteFragmentArgs(__navigateFromActivity)
        }
    }
}
