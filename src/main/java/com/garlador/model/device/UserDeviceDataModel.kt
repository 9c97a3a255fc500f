package com.garlador.model.device

import com.google.gson.annotations.SerializedName

/**
 * One active device of the user; its ticketId is what RemoveUserDeviceRequest sends to sign it out.
 */
data class UserDeviceDataModel(
    @SerializedName("ticketId")
    val ticketId: String?
)
