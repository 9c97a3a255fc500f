package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * Every field is nullable, so a request can be built with any value absent.
 */
data class ValidateStorePaymentReq(

    @b_2("orderNo")
    val orderNo: String?,

    @b_2("packageName")
    val packageName: String?,

    @b_2("productCode")
    val productCode: String?,

    @b_2("purchaseToken")
    val purchaseToken: String?,


    @b_2("categoryName")
    val categoryName :String?
)
