/*
 * Payment gateway option whose gatewayId and gatewayName are read from the JSON keys
 * onlinePaymentGatewayId and displayName.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

data class Gateway(
    @SerializedName("onlinePaymentGatewayId")
    val gatewayId: String?,
    @SerializedName("displayName")
    val gatewayName: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?
)
