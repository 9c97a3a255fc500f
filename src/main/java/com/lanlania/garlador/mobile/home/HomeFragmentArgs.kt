/*
 * Describes the home screen's navigation arguments, a page type and a menu id, and rebuilds them
 * from a Bundle; a missing key takes the same default as the constructor, "Index" or -1.
 */
package com.lanlania.garlador.mobile.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class HomeFragmentArgs(
    val pageType: String = "Index",
    val menuId: Long = -1,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            val __pageType: String?
            if (bundle.containsKey("pageType")) {
                __pageType = bundle.getString("pageType")
                // A key that is present but holds null is rejected with an exception instead of
                // falling back to "Index".
                if (__pageType == null) {
                    throw IllegalArgumentException("Argument \"pageType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __pageType = "Index"
            }
            val __menuId: Long
            if (bundle.containsKey("menuId")) {
                __menuId = bundle.getLong("menuId")
            } else {
                __menuId = -1
            }
            return HomeFragmentArgs(__pageType, __menuId)
        }
    }
}
