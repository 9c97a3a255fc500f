/*
 * Navigation action to the profile list that passes one flag, startInEditMode, which defaults to
 * false, in a Bundle under the same key.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import com.lanlania.garlador.mobile.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class NavigateToProfileList(
    val startInEditMode: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.navigate_to_profile_list
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putBoolean("startInEditMode", this.startInEditMode)
            return bundle
        }
}
