package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * The nullable sign has the same type as InitFastPaymentRsp.sign, so that value passes straight
 * through.
 */
data class FastPaymentStatusReq(
@b_2("Sign")
val sign: String?
)
