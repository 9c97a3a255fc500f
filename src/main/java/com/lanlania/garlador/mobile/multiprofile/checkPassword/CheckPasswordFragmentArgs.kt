/*
 * Navigation arguments for the check-password screen, rebuilt from a Bundle by fromBundle. Only
 * title is required. When their keys are absent, profileID, passwordType and authenticationReason
 * fall back to the same defaults the constructor declares.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common.constant.AuthenticationRequestType
import java.io.Serializable

data class CheckPasswordFragmentArgs(
    val title: String,
    val profileID: Long = 0,
    val passwordType: AuthenticationRequestType = AuthenticationRequestType.StaticPassword,
    val authenticationReason: AuthenticationRequestReason = AuthenticationRequestReason.EditProfileSetting
) : NavArgs {
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle):CheckPasswordFragmentArgs  {
            // Sets the class loader before any value is read, so Parcelable or Serializable values
            // stored in the bundle can be unmarshalled with this app's classes.
            bundle.classLoader = CheckPasswordFragmentArgs::class.java.classLoader
            val __profileID : Long
            // A missing key yields 0, the same as the constructor default.
            if (bundle.containsKey("profileID")) {
                __profileID = bundle.getLong("profileID")
            } else {
                __profileID = 0
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __passwordType : AuthenticationRequestType
            if (bundle.containsKey("passwordType")) {
                // The check tests the declared type, not the stored value. If the type were
                // neither Parcelable nor Serializable, any bundle holding this key would throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthenticationRequestType::class.java)) {
                    // A stored null throws IllegalArgumentException. A value of some other type
                    // fails the cast with ClassCastException.
                    __passwordType = bundle.get("passwordType") as AuthenticationRequestType?
                            ?: throw IllegalArgumentException("Argument \"passwordType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AuthenticationRequestType::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __passwordType = AuthenticationRequestType.StaticPassword
            }
            val __authenticationReason : AuthenticationRequestReason
            if (bundle.containsKey("authenticationReason")) {
                if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                    __authenticationReason =
                            bundle.get("authenticationReason") as AuthenticationRequestReason? ?: throw IllegalArgumentException("Argument \"authenticationReason\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(AuthenticationRequestReason::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __authenticationReason = AuthenticationRequestReason.EditProfileSetting
            }
            // Values are read in a different order from the constructor, so they are passed by
            // position with title first.
            return CheckPasswordFragmentArgs(__title, __profileID, __passwordType, __authenticationReason)
        }
    }

}
