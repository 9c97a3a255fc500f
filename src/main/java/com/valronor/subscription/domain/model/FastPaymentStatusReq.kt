/*
 * Request body carrying an optional sign, serialized under the JSON key Sign.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

data class FastPaymentStatusReq(
    @SerializedName("Sign")
    val sign: String?
)
