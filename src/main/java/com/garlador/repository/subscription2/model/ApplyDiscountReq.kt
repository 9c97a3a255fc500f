package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * Differs from ApplyDiscountReqHashed only in the order key, "OrderNo" versus "HashedOrderNo".
 */
data class ApplyDiscountReq(
    @b_2("OrderNo")
    val orderNo:String,
    @b_2("VoucherCode")
    val voucherCode:String
)
