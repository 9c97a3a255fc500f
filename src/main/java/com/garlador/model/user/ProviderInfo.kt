/*
 * Optional internet provider details, where every field may be null.
 */
package com.garlador.model.user

data class ProviderInfo(
    val internetProvider: String?,
    val internetProviderMessage: String?,
    val trafficCosumptionType: String?,
)
