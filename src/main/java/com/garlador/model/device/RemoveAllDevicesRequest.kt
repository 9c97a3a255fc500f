package com.garlador.model.device

import s7.b_2

/**
 * The tag "Sign" starts with a capital letter, unlike the other models' tags.
 */
data class RemoveAllDevicesRequest(
    @b_2("Sign")
    val sign: String
)
