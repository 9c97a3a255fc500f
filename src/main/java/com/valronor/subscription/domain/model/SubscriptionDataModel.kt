/*
 * Lowercase-keyed subscription shape with Float amounts, a discountPercent, a list of
 * PromotionDataModel and a voucher flag. Like the capitalised variant, it extends
 * SubscriptionBaseModel, so either can be passed where the base type is expected.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

data class SubscriptionDataModel(
    val amount: Float?,
    val discountAmount: Float?,
    @SerializedName("discountPercent") val discountPercent: Long?,
    @SerializedName("name") val productName: String?,
    @SerializedName("productCode") val subscriptionProductCode: String?,
    val promotions: List<PromotionDataModel>?,
    val recurringDuration: Int?,
    @SerializedName("hasVoucherApplied") val hasVoucherApplied: Boolean?
) : SubscriptionBaseModel()
