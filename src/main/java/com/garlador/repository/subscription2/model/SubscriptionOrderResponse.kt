/*
 * Holds an order response with order number, amounts, customer, items, VAT and order date, each
 * nullable with a null default.
 */
package com.garlador.repository.subscription2.model

import com.garlador.repository.user.model.order.PreOrderItemDataModel
import com.google.gson.annotations.SerializedName

/**
 * The JSON key meta fills encodedCustomerId and grossAmount fills amount; every property has a
 * default, so the class can be built with no arguments.
 */
data class SubscriptionOrderResponse(
    @SerializedName("orderNo")
    val orderNo: String?=null,
    @SerializedName("grossAmount")
    val amount: Float?=null,
    @SerializedName("discount")
    val discount: Float?=null,
    @SerializedName("totalDiscount")
    val totalDiscount: Float?=null,
    @SerializedName("customerId")
    val customerId: String?=null,
    @SerializedName("items")
    val items: List<PreOrderItemDataModel>?=null,
    @SerializedName("vat")
    val vat: Vat?=null,
    @SerializedName("meta")
    val encodedCustomerId: String="",
    @SerializedName("orderDate")
    val orderDate: String?=null,
)
