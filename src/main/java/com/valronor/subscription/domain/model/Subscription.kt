/*
 * Holds a subscription's product code, description, net and gross amounts and type, with each Gson
 * key set explicitly to the property's own name.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

data class Subscription(
    @SerializedName("productCode") val productCode: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("netAmount") val netAmount: Float?,
    @SerializedName("grossAmount") val grossAmount: Float?,
    @SerializedName("productType") val productType: String?
)
