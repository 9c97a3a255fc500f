package com.lanlania.garlador.common.core

import com.lanlania.garlador.common.repository.config.DynamicAPI
import java.util.concurrent.atomic.AtomicReference

/**
 * Central runtime URL config.
 *
 * All reads are thread-safe via AtomicReference.
 */
object UrlConfig {

    // ---------------------------------------------------------------------------
    // Fields
    // ---------------------------------------------------------------------------

    /** API base URL, taken from the production [DynamicAPI]. */
    private val apiBaseUrl = AtomicReference(DynamicAPI.Prod.url)

    /** Web base URL. */
    val webBaseUrl = AtomicReference("https://www.mediaapp.example/")

    /**
     * Fixed static/CDN base URL. No trailing slash.
     */
    val staticBaseUrl = AtomicReference("https://static.mediaapp.example")

    // ---------------------------------------------------------------------------
    // Public API
    // ---------------------------------------------------------------------------

    /**
     * Returns the current API base URL.
     */
    fun getApiBaseUrl(): String = apiBaseUrl.get()

    /**
     * Returns the current web base URL.
     */
    fun getWebBaseUrl(): String = webBaseUrl.get()

    /**
     * Unlike the web URL, this one has no trailing slash, so paths are joined with a leading '/',
     * as in base + "/img.png". withTrailingSlash(getStaticBaseUrl()) gives the form that takes
     * relative paths.
     */
    @JvmName("staticBase")
    fun getStaticBaseUrl(): String = staticBaseUrl.get()

    // ---------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------

    /**
     * Ensures [url] ends with a trailing slash.
     * If it already ends with '/', returns it unchanged.
     */
    fun withTrailingSlash(url: String): String =
        if (url.endsWith('/')) url else "$url/"
}
