package com.lanlania.garlador.utils.advertisement

/**
 * Addresses as ad documents write them: surrounding blanks are dropped and an address without a
 * scheme gets "http://".
 */
object UrlResolver {
    fun resolve(uri: String): String {
        val url = uri.trim()
        if (url.isEmpty()) return url
        return if (url.startsWith("https://") || url.startsWith("http://")) url else "http://$url"
    }
}
