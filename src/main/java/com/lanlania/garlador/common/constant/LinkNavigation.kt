package com.lanlania.garlador.common.constant

/**
 * Values of a link's "nav" query parameter, compared in lower case (see openDeepLink).
 */
enum class LinkNavigation(private val string: String) {
    Browser("browser");

    fun getString(): String = string
}
