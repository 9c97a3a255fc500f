package com.garlador.repository.subscription2.model

import com.garlador.model.subscription.SubscriptionDataModel

import s7.b_2

/**
 * A null subscriptionList differs from an empty one; callers must handle both.
 */
data class VoucherDiscountDataModel(
    @b_2("type")
    val type: String?,

    @b_2("subscriptionList")
    val subscriptionList: List<SubscriptionDataModel>?
)
