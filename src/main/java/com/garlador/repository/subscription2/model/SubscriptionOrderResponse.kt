package com.garlador.repository.subscription2.model

import com.garlador.repository.user.model.order.PreOrderItemDataModel
import s7.b_2

/**
 * encodedCustomerId is the only non-nullable field and defaults to an empty string. Its tag "meta"
 * differs from the property name, so a rename leaves the tag unchanged.
 */
data class SubscriptionOrderResponse(
    @b_2("orderNo")
    val orderNo: String?=null,
    @b_2("grossAmount")
    val amount: Float?=null,
    @b_2("discount")
    val discount: Float?=null,
    @b_2("totalDiscount")
    val totalDiscount: Float?=null,
    @b_2("customerId")
    val customerId: String?=null,
    @b_2("items")
    val items: List<PreOrderItemDataModel>?=null,
    @b_2("vat")
    val vat: Vat?=null,
    @b_2("meta")
    val encodedCustomerId: String="",
    @b_2("orderDate")
    val orderDate: String?=null,
)
