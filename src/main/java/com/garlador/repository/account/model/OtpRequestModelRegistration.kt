package com.garlador.repository.account.model

import s7.b_2

/**
 * Holds one string tagged "UserName"; it defaults to empty, so no argument is needed.
 */
data class OtpRequestModelRegistration(
    @b_2("UserName")
    val requestType: String = ""
)
