package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * approvedPayment is non-null, unlike orderStatus, which may be absent.
 */
data class ValidateStorePaymentRspStore(

    @b_2("approvedPayment")
    val approvedPayment: Boolean,

    @b_2("orderStatus")
    val orderStatus: OrderStatus?,

)
