/*
 * Packages a title, a profile id, an authentication type and a reason into the navigation action
 * R.id.navigate_authenticationOptions_to_checkPassword. The navigation component uses actionId to
 * pick the transition and arguments for the data it delivers.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common.constant.AuthenticationRequestType
import com.lanlania.garlador.mobile.multiprofile.R
import java.io.Serializable

data class NavigateAuthenticationOptionsToCheckPassword(
    val title: String,
    val profileID: Long,
    val passwordType: AuthenticationRequestType,
    val authenticationReason: AuthenticationRequestReason
) : NavDirections {
    override val actionId: Int = R.id.navigate_authenticationOptions_to_checkPassword

    /**
     * A new Bundle is built on every read, so changes made to a returned bundle never reach this
     * object.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putLong("profileID", this.profileID)
            result.putString("title", this.title)
            // Parcelable is tried before Serializable, so a type that implements both is stored as
            // Parcelable; a type that implements neither is left out of the bundle with no error.
            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestType::class.java)) {
                result.putParcelable("passwordType",
                        this.passwordType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthenticationRequestType::class.java)) {
                result.putSerializable("passwordType", this.passwordType as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                result.putParcelable("authenticationReason",
                        this.authenticationReason as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                result.putSerializable("authenticationReason",
                        this.authenticationReason as Serializable)
            }
            return result
        }
}
