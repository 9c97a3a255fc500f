/*
 * Navigation action to the user-taste destination, carrying one boolean, navigateFromActivity,
 * which defaults to true.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanlania.garlador.R

data class NavigateCheckPasswordToUserTaste(
    val navigateFromActivity: Boolean = true,
) : NavDirections {

    override val actionId: Int = R.id.navigate_check_password_to_user_taste
    /**
     * A new Bundle is built on every read, so changing a returned bundle does not affect these
     * directions.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("navigateFromActivity", this.navigateFromActivity)
            return result
        }
}
