/*
 * Navigation arguments for the edit-profile screen, rebuilt from a Bundle by fromBundle.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditProfileComposeFragmentArgs(
    val profileId: Long = 0L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileComposeFragmentArgs {
            bundle.setClassLoader(EditProfileComposeFragmentArgs::class.java.classLoader)
            // A bundle without the profileId key yields 0L, the same as the constructor default.
            val profileId = if (bundle.containsKey("profileId")) {
                bundle.getLong("profileId")
            } else {
                0L
            }
            val args = EditProfileComposeFragmentArgs(profileId)
            return args
        }
    }
}
