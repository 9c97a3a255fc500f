/*
 * Wraps a nullable temporary purchase token, serialized under the TemporaryPurchaseToken key.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class ValidateStoreOrderReqDone(
    @SerializedName("TemporaryPurchaseToken")
    val TemporaryPurchaseToken: String?,
)
