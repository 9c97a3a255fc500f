/*
 * Navigation action from the profile list to the user taste screen, putting navigateFromActivity
 * (true unless stated) into a new Bundle on every read of arguments.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.adult

import android.os.Bundle
import com.lanlania.garlador.mobile.R
import androidx.navigation.NavDirections

data class NavigateProfileListToUserTaste(
    val navigateFromActivity: Boolean = true
) : NavDirections {
    override val actionId: Int = R.id.navigateProfileListToUserTaste

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putBoolean("navigateFromActivity", this.navigateFromActivity)
            return bundle
        }
}
