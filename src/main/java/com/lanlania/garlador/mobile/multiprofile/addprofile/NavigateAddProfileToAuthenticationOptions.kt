/*
 * Navigation directions that carry the add, edit and direct-edit flags, the profile id and the
 * authentication reason to the destination bound to actionId; arguments builds a new Bundle on
 * every read.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import java.io.Serializable

data class NavigateAddProfileToAuthenticationOptions(
    val authenticationReason: AuthenticationRequestReason,
    val isAdd: Boolean,
    val isEdit: Boolean,
    val isDirectEdit: Boolean,
    val profileID: Long,
) : NavDirections{
                 override val actionId: Int
                       get() = 2131428399

                 override val arguments: Bundle
                       get() {
            val result = Bundle()
            result.putBoolean("isAdd", isAdd)
            result.putBoolean("isEdit", isEdit)
            result.putBoolean("isDirectEdit", isDirectEdit)
            result.putLong("profileID", profileID)
            // The reason is stored as Parcelable when its class implements it, otherwise as
            // Serializable; Kotlin enums implement Serializable, so an enum reason takes the
            // second branch.
            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                result.putParcelable("authenticationReason", (authenticationReason as Parcelable))
            } else
                    if (Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                result.putSerializable("authenticationReason", (authenticationReason as Serializable))
            } else {
                // Reached only when the reason type is neither, so reading arguments throws
                // instead of returning a Bundle without the reason.
                throw UnsupportedOperationException(AuthenticationRequestReason::class.java.name

 +
                 " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
