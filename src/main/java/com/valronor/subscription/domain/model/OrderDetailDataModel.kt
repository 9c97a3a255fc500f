/*
 * Mutable order summary holding amounts, status, payment method and the ordered products.
 */
package com.valronor.subscription.domain.model

/**
 * grossAmount, totalDiscount, orderStatus and vatAmount are non-null, and the discount amounts are
 * Long while the others are Float.
 */
data class OrderDetailDataModel(
    var orderNo: String?,
    var netAmount: Float?,
    var discountAmount: Long?,
    var discountOrderAmount: Long?,
    var grossAmount: Float,
    var mediaType: String?,
    var orderDateTime: String?,
    var productName: String?,
    var totalDiscount: Float,
    var orderStatus: String,
    var vatAmount: Float,
    var items: List<Product>?,
    var paymentMethod: String?
)
