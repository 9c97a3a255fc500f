/*
 * Holds a type string and a subscription list, each null when its JSON key is absent.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

data class VoucherDiscountDataModel(
    @SerializedName("type")
    val type: String?,
    @SerializedName("subscriptionList")
    val subscriptionList: List<SubscriptionDataModel>?
)
