/*
 * Request body that Gson writes under the capitalized keys OrderNo and VoucherCode.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

data class ApplyDiscountReq(
    @SerializedName("OrderNo")
    val orderNo: String,
    @SerializedName("VoucherCode")
    val voucherCode: String,
)
