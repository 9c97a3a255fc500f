package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * The only field is a nullable result, so null must be handled apart from false.
 */
data class ValidateStorePaymentRspNetbox(

    @b_2("result")
    val result: Boolean?

)
