/*
 * Holds an order result that Gson fills from JSON, each property from the key in its
 * SerializedName.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

/**
 * amount reads "grossAmount" and encodedCustomerId reads "meta"; every property except
 * encodedCustomerId is nullable.
 */
data class SubscriptionOrderResponse(
    @SerializedName("orderNo") val orderNo: String?,
    @SerializedName("grossAmount") val amount: Float?,
    @SerializedName("discount") val discount: Float?,
    @SerializedName("totalDiscount") val totalDiscount: Float?,
    @SerializedName("customerId") val customerId: String?,
    @SerializedName("items") val items: List<Subscription>?,
    @SerializedName("vat") val vat: Vat?,
    @SerializedName("meta") val encodedCustomerId: String,
    @SerializedName("orderDate") val orderDate: String?
)
