package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * Same property names as ApplyDiscountReq, but orderNo is tagged "HashedOrderNo".
 */
data class ApplyDiscountReqHashed(
    @b_2("HashedOrderNo")
    val orderNo:String,
    @b_2("VoucherCode")
    val voucherCode:String
)
