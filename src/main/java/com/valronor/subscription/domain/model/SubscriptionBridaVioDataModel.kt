/*
 * Gson fills amount, productName and subscriptionProductCode from the capitalised keys Amount,
 * Name and ProductCode; the other fields keep their own names. Here the amounts are Int and
 * promotions is a single String.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

data class SubscriptionBridaVioDataModel(
    @SerializedName("Amount") val amount: Int?,
    val discountAmount: Int?,
    @SerializedName("Name") val productName: String?,
    @SerializedName("ProductCode") val subscriptionProductCode: String?,
    val promotions: String?,
    val recurringDuration: Int?,
) : SubscriptionBaseModel()
