package com.garlador.model.device

import s7.b_2

/**
 * Both values are non-null and tagged with the capitalized "Sign" and "TicketId".
 */
data class RemoveUserDeviceRequest
    (
    @b_2("Sign")
    val sign: String,
    @b_2("TicketId")
    val ticketId: String
)
