/*
 * Pairs a nullable type string with a nullable list of SubscriptionDataModel entries, both mapped
 * from JSON by Gson.
 */
package com.garlador.repository.subscription2.model

import com.garlador.model.subscription.SubscriptionDataModel

import com.google.gson.annotations.SerializedName

data class VoucherDiscountDataModel(
    @SerializedName("type")
    val type: String?,

    @SerializedName("subscriptionList")
    val subscriptionList: List<SubscriptionDataModel>?
)
