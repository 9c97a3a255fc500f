/*
 * Request body whose only field is serialized under the capitalized JSON key Sign.
 */
package com.garlador.model.device

import com.google.gson.annotations.SerializedName

data class RemoveAllDevicesRequest(
    @SerializedName("Sign")
    val sign: String
)
