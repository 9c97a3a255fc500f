/*
 * Request body holding a single optional value, serialized under the key Sign.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class FastPaymentStatusReq(
@SerializedName("Sign")
val sign: String?
)
