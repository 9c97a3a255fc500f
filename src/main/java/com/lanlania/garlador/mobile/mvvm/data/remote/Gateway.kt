/*
 * Describes one payment gateway read from JSON: its id, display name and image URL.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class Gateway (
    @SerializedName("OnlinePaymentGatewayId")
    val gatewayId: String?,

    @SerializedName("DisplayName")
    val gatewayName: String?,

    @SerializedName("ImageUrl")
    val imageUrl: String?)
