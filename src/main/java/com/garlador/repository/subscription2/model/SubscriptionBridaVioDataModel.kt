package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * Amounts are whole numbers here, while PromotionDataModel uses Float. Promotions is one string,
 * not a list.
 */
data class SubscriptionBridaVioDataModel(
    @b_2("Amount") val amount:Int?,
    val discountAmount:Int?,
    @b_2("Name")  val productName: String?,
    @b_2("ProductCode") val subscriptionProductCode: String?,
    val promotions: String?,
    val recurringDuration: Int?
): SubscriptionBaseModel()
