/*
 * Reads the discount sheet's optional order id and discount code from a navigation bundle. A
 * missing key gives null for that field.
 */
package com.valronor.subscription.presentation.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The discount sheet's arguments (res/xml/nav_subscription.xml), as safe-args writes them. */
data class DiscountCodeFragmentArgs(val orderId: String? = null, val discountCode: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscountCodeFragmentArgs {
            // The bundle's class loader is set to this class's own loader before any value is
            // read.
            bundle.classLoader = DiscountCodeFragmentArgs::class.java.classLoader
            return DiscountCodeFragmentArgs(bundle.getString("orderId"), bundle.getString("discountCode"))
        }
    }
}
