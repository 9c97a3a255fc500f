package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * The property keeps the capitalised spelling of its "TemporaryPurchaseToken" tag.
 */
data class ValidateStoreOrderReqDone(
    @b_2("TemporaryPurchaseToken")
    val TemporaryPurchaseToken: String?,
)
