/*
 * Describes a subscription product read through Gson, where the Amount, Name and ProductCode keys
 * fill differently named properties.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName
import com.valronor.subscription.domain.model.SubscriptionBaseModel

/**
 * Extends SubscriptionBaseModel, so it fits wherever that base type is expected; promotions stays
 * an unparsed string.
 */
data class SubscriptionBridaVioDataModel(
    @SerializedName("Amount") val amount:Int?,
    val discountAmount:Int?,
    @SerializedName("Name")  val productName: String?,
    @SerializedName("ProductCode") val subscriptionProductCode: String?,
    val promotions: String?,
    val recurringDuration: Int?
): SubscriptionBaseModel()
