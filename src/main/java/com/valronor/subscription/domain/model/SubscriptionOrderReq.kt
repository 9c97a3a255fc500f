/*
 * Carries a single product code as the whole payload of an order request.
 */
package com.valronor.subscription.domain.model

data class SubscriptionOrderReq(
    val productCode: String
)
