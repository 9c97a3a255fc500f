/*
 * Pairs an order number with a voucher code, both required non-null strings.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

data class ApplyDiscountReq (
    val orderNo : String,
    val voucherCode : String)
