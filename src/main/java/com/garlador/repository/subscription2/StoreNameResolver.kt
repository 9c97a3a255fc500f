@file:JvmName("StoreNameResolver")

package com.garlador.repository.subscription2

import flavor.BuildFlavor

/** Returns the store name for the current app flavor, or an empty string if none matches. */
fun resolveStoreName(): String = when {
    BuildFlavor.isCurrentAppName("bridavio") -> "BridaVio"
    BuildFlavor.isCurrentAppName("netbox") -> "Netbox"
    // Here the flavor name and the store name differ: huma reports Done.
    BuildFlavor.isCurrentAppName("huma") -> "Done"
    BuildFlavor.isCurrentAppName("myket") -> "Myket"
    // Two flavors, direct and directbeta, report the same store name.
    BuildFlavor.isCurrentAppName("direct") || BuildFlavor.isCurrentAppName("directbeta") -> "Direct"
    else -> ""
}
