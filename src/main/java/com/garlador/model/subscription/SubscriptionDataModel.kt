/*
 * Describes a subscription offer: price, discounts, product code, promotions, duration, voucher
 * state, colour code and auto-renew flag, all nullable.
 */
package com.garlador.model.subscription

import com.valronor.subscription.domain.model.SubscriptionBaseModel

data class SubscriptionDataModel(
    val amount: Float?,
    val discountAmount: Float?,
    val discountPercent: Long?,
    val name: String?,
    val productCode: String?,
    val promotions: List<PromotionDataModel?>?,
    val recurringDuration: Int?,
    val hasVoucherApplied: Boolean?,
    val durationQuantity: Int?,
    val colorCode: String?,
    val isAutoRenew: Boolean?,
) : SubscriptionBaseModel()
