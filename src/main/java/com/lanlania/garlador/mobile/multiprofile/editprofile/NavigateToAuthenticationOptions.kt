/*
 * Navigation action to the authentication options destination, carrying the request reason,
 * add/edit flags and a profile ID as Bundle arguments, rebuilt on each read of arguments.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import java.io.Serializable
import com.lanlania.garlador.mobile.R

data class NavigateToAuthenticationOptions(
    val authenticationReason: AuthenticationRequestReason,
    val isAdd: Boolean,
    val isEdit: Boolean,
    val isDirectEdit: Boolean,
    val profileID: Long
) : NavDirections {
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putBoolean("isAdd", isAdd)
            bundle.putBoolean("isEdit", isEdit)
            bundle.putBoolean("isDirectEdit", isDirectEdit)
            bundle.putLong("profileID", profileID)

            // The reason is stored under one key either as Parcelable or as Serializable, checked
            // in that order, so a type implementing both goes in as Parcelable; the receiving side
            // must read it the same way.
            when {
                Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) -> {
                    bundle.putParcelable("authenticationReason", authenticationReason as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java) -> {
                    bundle.putSerializable("authenticationReason", authenticationReason as Serializable)
                }
                else -> {
                    // Reached only when the reason type implements neither interface.
                    throw UnsupportedOperationException(
                        AuthenticationRequestReason::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            return bundle
        }

    override val actionId: Int
        get() {
            return R.id.navigate_to_authentication_options
        }
}
