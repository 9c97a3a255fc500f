package com.garlador.repository.user.model.order

import com.google.gson.annotations.SerializedName

/**
 * One item of a pre-order (SubscriptionOrderResponse.items): the plan being bought, its amounts and
 * the date it would start. Keys as in the order item Subscription of the subscription module, plus
 * startDate.
 */
data class PreOrderItemDataModel(
    @SerializedName("productCode") val productCode: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("netAmount") val netAmount: Float,
    @SerializedName("grossAmount") val grossAmount: Float,
    @SerializedName("productType") val productType: String?,
    @SerializedName("startDate") val startDate: String?,
)
