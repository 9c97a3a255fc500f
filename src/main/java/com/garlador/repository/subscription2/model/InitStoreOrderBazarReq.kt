package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * Matches InitStoreOrderReq plus an optional voucherCode, which defaults to null.
 */
data class InitStoreOrderBazarReq(
    @b_2("ProductCode")
    val productCode: String?,
    @b_2("CategoryName")
    val categoryName: String?,
    @b_2("VoucherCode")
    val voucherCode: String? = null
)
