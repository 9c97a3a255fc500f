/*
 * Holds fixed dialog sizes of 60dp by 200dp, and neither depends on the window size class it
 * carries. That class alone drives equality, hashing and toString, so any two instances with the
 * same class are equal.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass

class ColdStartFinalizeDimens(
    val appWindowSizeClass: AppWindowSizeClass,
) {

    val dialogWidth: Dp = 60.dp
    val dialogHeight: Dp = 200.dp

    override fun equals(
        other: Any?,
    ): Boolean {
        if ((this === other)) {
            return true
        }
        if ((other !is ColdStartFinalizeDimens)) {
            return false
        }
        if ((this.appWindowSizeClass != other.appWindowSizeClass)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.appWindowSizeClass.hashCode()
    }

    override fun toString(): String {
        return "ColdStartFinalizeDimens(appWindowSizeClass=${this.appWindowSizeClass})"
    }

}
