/*
 * One selectable payment gateway, mapping the JSON keys onlinePaymentGatewayId and displayName
 * onto shorter Kotlin names, plus an image URL.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class Gateway(
    @SerializedName("onlinePaymentGatewayId")
    val gatewayId:String?,
    @SerializedName("displayName")
    val gatewayName:String?,
    @SerializedName("imageUrl")
    val imageUrl:String?
)
