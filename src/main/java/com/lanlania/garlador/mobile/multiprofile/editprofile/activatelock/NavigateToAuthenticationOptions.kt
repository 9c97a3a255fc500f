/*
 * A navigation action that carries five arguments to the authentication-options destination. They
 * are packed into a Bundle under fixed string keys, so the receiving side must read those exact
 * keys, including "profileID" for profileId. Equality, hashing and toString cover all five fields,
 * so two directions with the same values count as equal.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import java.io.Serializable
import com.lanlania.garlador.mobile.R

public class NavigateToAuthenticationOptions(
    public val authenticationReason: AuthenticationRequestReason,
    public val isAdd: Boolean,
    public val isEdit: Boolean,
    public val isDirectEdit: Boolean,
    public val profileId: Long,
) : NavDirections {
    public override val actionId: Int = R.id.navigateToAuthenticationOptions

    public override val arguments: Bundle
        get() {
            // A new Bundle is built each time arguments is read; nothing is cached.
            val result = Bundle()
            result.putBoolean("isAdd", this.isAdd)
            result.putBoolean("isEdit", this.isEdit)
            result.putBoolean("isDirectEdit", this.isDirectEdit)
            result.putLong("profileID", this.profileId)
            // The storage method is chosen by reflection on the reason's type. Parcelable is tried
            // first, then Serializable, which also covers any enum, because Java enums are
            // Serializable.
            if (Parcelable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                result.putParcelable("authenticationReason",
                        this.authenticationReason as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthenticationRequestReason::class.java)) {
                result.putSerializable("authenticationReason",
                        this.authenticationReason as Serializable)
            } else {
                // If the type is neither, this throws on every read of arguments, not when the
                // object is built.
                throw UnsupportedOperationException(AuthenticationRequestReason::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass never equals this one.
        if (other == null || other::class != this::class) return false

        other as NavigateToAuthenticationOptions

        if (authenticationReason != other.authenticationReason) return false
        if (isAdd != other.isAdd) return false
        if (isEdit != other.isEdit) return false
        if (isDirectEdit != other.isDirectEdit) return false
        if (profileId != other.profileId) return false

        return true
    }

    public override fun hashCode(): Int {
        // This mixes the fields in the same order that equals compares them, multiplying by 31 at
        // each step, so equal objects always get equal hash codes.
        var result = authenticationReason.hashCode()
        result = 31 * result + isAdd.hashCode()
        result = 31 * result + isEdit.hashCode()
        result = 31 * result + isDirectEdit.hashCode()
        result = 31 * result + profileId.hashCode()
        return result
    }

    /**
     * Uses the label profileID to match the bundle key, not the property name.
     */
    public override fun toString(): String =
            "NavigateToAuthenticationOptions(authenticationReason=$authenticationReason, isAdd=$isAdd, isEdit=$isEdit, isDirectEdit=$isDirectEdit, profileID=$profileId)"
}
