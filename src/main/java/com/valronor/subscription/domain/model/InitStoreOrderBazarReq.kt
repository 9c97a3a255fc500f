/*
 * Request body whose three fields are serialized by Gson under the JSON keys ProductCode,
 * CategoryName and VoucherCode.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

/**
 * voucherCode defaults to null, so callers may leave it out.
 */
data class InitStoreOrderBazarReq(
    @SerializedName("ProductCode")
    val productCode: String?,
    @SerializedName("CategoryName")
    val categoryName: String?,
    @SerializedName("VoucherCode")
    val voucherCode: String?=null
)
