package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * The property starts lowercase, but its tag "HashedOrderNo" must keep its capital.
 */
data class ValidateStoreOrderReqNetbox(
    @b_2("HashedOrderNo")
    val hashedOrderNo: String?,
)
