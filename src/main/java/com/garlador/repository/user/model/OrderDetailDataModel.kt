/*
 * Carries one order's amounts, status, date, payment method and products; the gross amount, total
 * discount, VAT and status are required, and the rest may be null.
 */
package com.garlador.repository.user.model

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
    var paymentMethod: String?,
)
