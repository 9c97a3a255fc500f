/*
 * Has the same shape as ApplyDiscountReq, but the order number is serialized under the key
 * HashedOrderNo instead of OrderNo.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class ApplyDiscountReqHashed(
    @SerializedName("HashedOrderNo")
    val orderNo:String,
    @SerializedName("VoucherCode")
    val voucherCode:String
)
