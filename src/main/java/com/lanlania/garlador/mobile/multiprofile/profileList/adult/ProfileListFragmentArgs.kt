/*
 * Arguments the profile list screen receives, rebuilt from the navigation Bundle.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.adult

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileListFragmentArgs(
    val startInEditMode: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileListFragmentArgs {
            bundle.classLoader = ProfileListFragmentArgs::class.java.classLoader
            val __startInEditMode : Boolean
            // A missing key yields false, the same as the constructor default, so an empty Bundle
            // gives startInEditMode = false.
            if (bundle.containsKey("startInEditMode")) {
                __startInEditMode = bundle.getBoolean("startInEditMode")
            } else {
                __startInEditMode = false
            }
            return ProfileListFragmentArgs(__startInEditMode)
        }
    }
}
