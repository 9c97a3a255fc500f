package com.garlador.model.login

import s7.b_2

/**
 * sign and token may be null; showActiveDevices is a non-nullable Boolean, so always has a value.
 */
data class VerifyLoginResultDataModel(
    @b_2("sign") val sign: String?,
    @b_2("token") val token: String?,
    @b_2("showActiveDevices") val showActiveDevices: Boolean
)
