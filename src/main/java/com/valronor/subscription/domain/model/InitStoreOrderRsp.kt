/*
 * Order-initialisation response read by Gson, in which every field is nullable, so an absent key
 * yields null.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The annotations repeat the property names, keeping the JSON keys fixed if a property is renamed.
 */
data class InitStoreOrderRsp(
    @SerializedName("errorCode")
    val errorCode: Int?,
    @SerializedName("resellerId")
    val resellerId: Int?,
    @SerializedName("orderNo")
    val orderNo: String?,
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("dynamicPriceToken")
    val dynamicPriceToken: String?
)
