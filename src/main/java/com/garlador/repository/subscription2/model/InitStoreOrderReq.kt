package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * Both fields are nullable, and there is no voucher field, unlike InitStoreOrderBazarReq.
 */
data class InitStoreOrderReq(
    @b_2("ProductCode")
    val productCode: String?,
    @b_2("CategoryName")
    val categoryName: String?
)
