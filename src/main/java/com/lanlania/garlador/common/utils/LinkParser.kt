package com.lanlania.garlador.common.utils

/**
 * The link as the app opens it: trimmed, and a web link without a scheme taken as https.
 */
fun parseLink(link: String): String {
    val value = link.trim()
    return if (value.startsWith("www.")) "https://$value" else value
}
