/*
 * Request body naming one product; with no SerializedName, its JSON key is productCode.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

data class SubscriptionOrderReq(
    val productCode: String
)
