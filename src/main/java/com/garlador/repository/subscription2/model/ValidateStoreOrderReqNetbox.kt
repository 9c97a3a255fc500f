/*
 * Wraps a nullable hashed order number, serialized under the HashedOrderNo key.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class ValidateStoreOrderReqNetbox(
    @SerializedName("HashedOrderNo")
    val hashedOrderNo: String?,
)
