/*
 * Describes navigation to the user taste screen under one action id, carrying a single boolean
 * argument.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.kids_profiles

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanlania.garlador.R

class KidsProfileListToUserTasteAction(
    val navigateFromActivity: Boolean = true,
) : NavDirections {
    override val actionId: Int = R.id.actionKidsProfileListFragmentToFragmentUserTaste

    /**
     * Builds a new Bundle on every read and stores the flag under the key navigateFromActivity,
     * which the destination must read by that exact name.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("navigateFromActivity", this.navigateFromActivity)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KidsProfileListToUserTasteAction) return false
        if (navigateFromActivity != other.navigateFromActivity) return false

        return true
    }
    override fun hashCode(): Int {
        // 1231 and 1237 are the values java.lang.Boolean.hashCode gives for true and false, so
        // equal actions hash alike.
        return if (navigateFromActivity) 1231 else 1237
    }
    override fun toString(): String {
        return "ActionKidsProfileListFragmentToFragmentUserTaste(navigateFromActivity=$navigateFromActivity)"
    }
}
