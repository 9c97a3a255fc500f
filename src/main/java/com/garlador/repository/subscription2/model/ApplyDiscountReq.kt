/*
 * Gson request body pairing an order number with a voucher code to apply.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class ApplyDiscountReq(
    @SerializedName("OrderNo")
    val orderNo:String,
    @SerializedName("VoucherCode")
    val voucherCode:String
)
