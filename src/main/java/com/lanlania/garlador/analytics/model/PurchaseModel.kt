package com.lanlania.garlador.analytics.model

/**
 * One purchase as the trackers report it. Field order follows the positional callers (the payment
 * gateway listener) and PurchaseModelDeserializer; applicationClientType is "AndroidClient".
 */
data class PurchaseModel(
    val discountCode: String? = null,
    val activeStartDate: String? = null,
    val totalPrice: Float? = null,
    val productName: String? = null,
    val activeEndDate: String? = null,
    val paymentMethod: String? = null,
    val paymentType: String? = null,
    val purchaseCompleted: Boolean? = null,
    val productType: String? = null,
    val id: String? = null,
    val isRenew: Boolean? = null,
    val productCode: String? = null,
    val discount: Float? = null,
    val price: Float? = null,
    val applicationClientType: String? = "AndroidClient",
)
