/*
 * Describes a Navigation component action to the authentication options destination and packs its
 * five fields into the Bundle the navigator reads. The booleans and the profile ID go in under
 * keys matching their property names, and the reason goes in as Parcelable or Serializable
 * depending on which interface its class implements.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import com.lanlania.garlador.mobile.R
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
        get() = R.id.navigate_to_authentication_options
    /**
     * A new Bundle is built on every read, so editing a returned Bundle never changes this object.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putBoolean("isAdd", this.isAdd)
            bundle.putBoolean("isEdit", this.isEdit)
            bundle.putBoolean("isDirectEdit", this.isDirectEdit)
            bundle.putLong("profileID", this.profileID)
            // Determine Parcelable, Serializable, or Enum
            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                bundle.putParcelable(
                    "authenticationReason",
                    this.authenticationReason as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                bundle.putSerializable(
                    "authenticationReason",
                    this.authenticationReason as Serializable
                )
            } else throw UnsupportedOperationException(
                AuthenticationRequestReason::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
            return bundle
        }
}
