/*
 * Navigation action from the profile list to profile editing; arguments carries profileId under
 * the key "profileId", which is 0 when no id is given.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.adult

import android.os.Bundle
import com.lanlania.garlador.mobile.R
import androidx.navigation.NavDirections

data class NavigateProfileListToEditProfile(
    val profileId: Long = 0
) : NavDirections {
    override val actionId: Int = R.id.navigateProfileListToEditProfile

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putLong("profileId", this.profileId)
            return bundle
        }
}
