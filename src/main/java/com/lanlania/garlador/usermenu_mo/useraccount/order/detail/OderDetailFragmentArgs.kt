/*
 * Reads the order number back out of the order-detail destination's argument bundle, where
 * OrderListDirections stores it under the key "orderNo".
 */
package com.lanlania.garlador.usermenu_mo.useraccount.order.detail

import android.os.Bundle

/** The order detail's arguments (res/xml/nav_main.xml), as safe-args writes them. */
data class OderDetailFragmentArgs(val orderNo: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OderDetailFragmentArgs {
            bundle.classLoader = OderDetailFragmentArgs::class.java.classLoader
            // A missing key and a key whose value is null both throw IllegalArgumentException,
            // each with its own message.
            require(bundle.containsKey("orderNo")) { "Required argument \"orderNo\" is missing" }
            return OderDetailFragmentArgs(
                requireNotNull(bundle.getString("orderNo")) { "Argument \"orderNo\" is null" }
            )
        }
    }
}
