package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * The key starts with an uppercase letter, unlike other keys here; voucherCode stays reassignable.
 */
data class VoucherDataModel(
    @b_2("VoucherCode")
    var voucherCode: String
)
