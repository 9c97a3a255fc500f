/*
 * Navigation action carrying one flag, navigateFromActivity, true unless given, packed under a key
 * of the same name into a fresh Bundle on each read.
 */
package com.lanlania.garlador.mobile.multiprofile.profilePinCode

import android.os.Bundle
import androidx.navigation.NavDirections

data class NavigateToUserTaste(
    val navigateFromActivity: Boolean = true
) : NavDirections {
    override val actionId: Int = 2131428419

    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("navigateFromActivity", this@NavigateToUserTaste.navigateFromActivity)
        }
}
