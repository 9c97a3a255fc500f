/*
 * Reads the required castId argument back from a navigation Bundle. fromBundle sets the Bundle's
 * class loader, then either wraps the stored value or throws when the key is absent.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast

import android.os.Bundle
import androidx.navigation.NavArgs

data class CastMediasFragmentArgs(val castId : Long) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle : Bundle) : CastMediasFragmentArgs {
            bundle.classLoader = CastMediasFragmentArgs::class.java.classLoader

            // getLong would return 0 for a missing key, so the explicit containsKey check is what
            // makes castId required.
            if (bundle.containsKey("castId")) {
                val castId : Long = bundle.getLong("castId")
                return CastMediasFragmentArgs(castId)
            } else {
                throw IllegalArgumentException("Required argument \"castId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
