/*
 * Holds the navigation arguments of the multi-profile screen, read from a Bundle with defaults for
 * keys that are missing.
 */
package com.lanlania.garlador.mobile.multiprofile

import android.os.Bundle
import androidx.navigation.NavArgs

data class MultiProfileActivityArgs(
    val profileId: Long = 0L,
    val actionIntent: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MultiProfileActivityArgs {
            bundle.classLoader = MultiProfileActivityArgs::class.java.classLoader
            // A missing key gives 0L or an empty string, but an actionIntent key present with a
            // null value throws IllegalArgumentException.
            return MultiProfileActivityArgs(
                profileId = if (bundle.containsKey("profile_id")) bundle.getLong("profile_id") else 0L,
                actionIntent = if (bundle.containsKey("actionIntent")) bundle.getString("actionIntent")
                    ?: throw IllegalArgumentException("Argument \"actionIntent\" is marked as non-null but was passed a null value.") else ""
            )
        }
    }
}
