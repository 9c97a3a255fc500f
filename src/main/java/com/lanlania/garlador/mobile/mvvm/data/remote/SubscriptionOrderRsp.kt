/*
 * Describes an order as Gson reads it back: order number, gross amount, total discount, customer
 * id and the ordered items.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys: GrossAmount is read into amount, and Items into a list
 * of Subscription.
 */
data class SubscriptionOrderRsp(
    @SerializedName("OrderNo")
    val orderNo: String?,
    @SerializedName("GrossAmount")
    val amount: Float?,
    @SerializedName("TotalDiscount")
    val discount: Float?,
    @SerializedName("CustomerId")
    val customerId: String?,
    @SerializedName("Items")
    val items: List<Subscription>?
)
