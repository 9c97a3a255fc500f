/*
 * Request to start a store order, with the same keys as InitStoreOrderReq plus an optional
 * VoucherCode.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

/**
 * voucherCode defaults to null, so callers without a voucher can pass only the product code and
 * category name.
 */
data class InitStoreOrderBazarReq(
    @SerializedName("ProductCode")
    val productCode: String?,
    @SerializedName("CategoryName")
    val categoryName: String?,
    @SerializedName("VoucherCode")
    val voucherCode: String? = null
)
