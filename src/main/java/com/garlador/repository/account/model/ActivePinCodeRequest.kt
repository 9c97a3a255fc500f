package com.garlador.repository.account.model

import s7.b_2

/**
 * pinCode must be given, while sign may be null.
 */
data class ActivePinCodeRequest(
    @b_2("pinCode")
    val pinCode: String,
    val sign: String?
)
