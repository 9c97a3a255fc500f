@file:JvmName("StoreNameResolver")

package com.garlador.repository.subscription2

import store.CurrentApp

/** Returns the store name for the current app flavor, or an empty string if none matches. */
fun resolveStoreName(): String = when {
    CurrentApp.isCurrentApp("bridavio") -> "BridaVio"
    CurrentApp.isCurrentApp("netbox") -> "Netbox"
    // Here the flavor name and the store name differ: huma reports Done.
    CurrentApp.isCurrentApp("huma") -> "Done"
    CurrentApp.isCurrentApp("myket") -> "Myket"
    // Two flavors, direct and directbeta, report the same store name.
    CurrentApp.isCurrentApp("direct") || CurrentApp.isCurrentApp("directbeta") -> "Direct"
    else -> ""
}
