package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * All fields are nullable; callers must handle a missing success flag or error code.
 */
data class ValidateStorePaymentRsp(

    @b_2("errorCode")
    val errorCode: Int?,

    @b_2("success")
    val success: Boolean?,

    @b_2("invoiceNo")
    val  invoiceNo :String?,

    @b_2("errorMessage")
    val errorMessage :String?,

    @b_2("bridaVioProductCode")
    val cafeBazzarProductCode :String?


)
