/*
 * Holds user data available without sign-in: a required region list, plus optional
 * internet-provider and VPN detection results, each with a message.
 */
package com.garlador.model.user

data class UserAnonymousDataModel(
    val internetProvider: String? = null,
    val internetProviderMessage: String? = null,
    val regions: List<String>,
    val vpnDetected: Boolean? = null,
    val vpnMessage: String? = null,
    val guid: String?
)
