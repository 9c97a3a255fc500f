/*
 * Settings for one tracking provider, all optional, so an empty instance can be built.
 */
package com.garlador.model.analytics

/**
 * Each field defaults to null, so callers must treat null as unset rather than false or empty.
 */
data class TrackingProviders(
    val enabled: Boolean? = null,
    val enableAnonymous: Boolean? = null,
    val enableAnonymousEvents: Boolean? = null,
    val type: String? = null,
    val enableEvents: Boolean? = null,
    val handleEvents: List<String>? = null,
    val enableAttributes: Boolean? = null,
    val handleAttributes: List<String>? = null,
    val writeKey: String? = null,
    val dataPlaneUrl: String? = null,
    val controlPlaneUrl: String? = null,
    val licenseCode: String? = null,
)
