/*
 * Request body pairing a Sign value with a TicketId, both under capitalized JSON keys.
 */
package com.garlador.model.device

import com.google.gson.annotations.SerializedName

data class RemoveUserDeviceRequest
    (
    @SerializedName("Sign")
    val sign: String,
    @SerializedName("TicketId")
    val ticketId: String
)
