/*
 * Describes one navigation action to the authentication screen: the data class holds a reason,
 * three mode flags and a profile ID, and each read of arguments packs them into a new Bundle under
 * keys equal to the property names. The reason goes in as Parcelable or Serializable depending on
 * what its type implements, and the factory at the end builds the case with all flags off.
 */
package com.lanlania.garlador.mobile.multiprofile.profilePinCode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import java.io.Serializable

data class NavigateToAuthenticationOptions(
    val authenticationReason: AuthenticationRequestReason,
    val isAdd: Boolean,
    val isEdit: Boolean,
    val isDirectEdit: Boolean,
    val profileID: Long
) : NavDirections {
    override val actionId: Int
        get() = 2131428412

    /**
     * A fresh Bundle is built on every read, so changing it changes neither this object nor later
     * reads.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("isAdd", this@NavigateToAuthenticationOptions.isAdd)
            putBoolean("isEdit", this@NavigateToAuthenticationOptions.isEdit)
            putBoolean("isDirectEdit", this@NavigateToAuthenticationOptions.isDirectEdit)
            putLong("profileID", this@NavigateToAuthenticationOptions.profileID)
            // The choice tests the declared class, not the value; Parcelable is tried first, so a
            // type implementing both goes in as Parcelable, an enum, being Serializable, takes the
            // second branch, and a type with neither throws when arguments is read.
            when {
                Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) -> putParcelable("authenticationReason", this@NavigateToAuthenticationOptions.authenticationReason as Parcelable)
                Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) -> putSerializable("authenticationReason", this@NavigateToAuthenticationOptions.authenticationReason as Serializable)
                else -> throw UnsupportedOperationException(AuthenticationRequestReason::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}

/** Authentication from the PIN screen for the given reason, for no particular profile. */
fun createAuthenticationOptions(reason: AuthenticationRequestReason): NavDirections =
    NavigateToAuthenticationOptions(
        authenticationReason = reason,
        isAdd = false,
        isEdit = false,
        isDirectEdit = false,
        profileID = 0L
    )
