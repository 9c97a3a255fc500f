/*
 * Holds the single navigation argument of the not-found screen and rebuilds it from a Bundle.
 * fromBundle requires a backAction key with a non-null value and throws IllegalArgumentException
 * when it is absent or null.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.notfound

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class NotFoundFragmentArgs(
    val backAction: BackButtonAction
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotFoundFragmentArgs {
            bundle.setClassLoader(NotFoundFragmentArgs::class.java.classLoader)
            val __backAction: BackButtonAction?
            if (bundle.containsKey("backAction")) {
                // Every enum class is Serializable, so this check passes for BackButtonAction and
                // the UnsupportedOperationException branch is not reached.
                if (Parcelable::class.java.isAssignableFrom(BackButtonAction::class.java) || Serializable::class.java.isAssignableFrom(BackButtonAction::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException.
                    __backAction = bundle.get("backAction") as BackButtonAction?
                } else {
                    throw UnsupportedOperationException(BackButtonAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__backAction == null) {
                    throw IllegalArgumentException("Argument \"backAction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"backAction\" is missing and does not have an android:defaultValue")
            }
            return NotFoundFragmentArgs(__backAction)
        }
    }
}
