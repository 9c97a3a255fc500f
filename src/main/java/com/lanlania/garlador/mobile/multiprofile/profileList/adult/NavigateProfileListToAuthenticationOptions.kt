/*
 * Describes the navigation action from the profile list to the authentication options screen, and
 * packs its five values into the Bundle that the navigation library hands to that destination. The
 * action id and the arguments are computed on every read, so each access to arguments builds a
 * fresh Bundle. The destination must read the values back under the same string keys.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.adult

import android.os.Bundle
import com.lanlania.garlador.mobile.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import java.io.Serializable

data class NavigateProfileListToAuthenticationOptions(
    val authenticationReason: AuthenticationRequestReason,
    val isAdd: Boolean,
    val isEdit: Boolean,
    val isDirectEdit: Boolean,
    val profileID: Long
) : NavDirections {
    override val actionId: Int
        get() {
            return R.id.navigateProfileListToAuthenticationOptions
        }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putBoolean("isAdd", this.isAdd)
            bundle.putBoolean("isEdit", this.isEdit)
            bundle.putBoolean("isDirectEdit", this.isDirectEdit)
            bundle.putLong("profileID", this.profileID)
            // The reason is stored as Parcelable when its class implements that, and otherwise as
            // Serializable; enum classes pass the second check because Java enums are
            // Serializable. If neither holds, every read of arguments throws.
            if (!Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                if (!Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                    throw UnsupportedOperationException(
                        AuthenticationRequestReason::class.java.getName().toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    bundle.putSerializable(
                        "authenticationReason",
                        this.authenticationReason as Serializable
                    )
                }
            } else {
                bundle.putParcelable(
                    "authenticationReason",
                    this.authenticationReason as Parcelable
                )
            }
            return bundle
        }
}
