package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

/** Body of the Done reseller init-transaction call: the plan to start a transaction for. */
data class InitStoreOrderReqDone(
    @SerializedName("ProductCode")
    val productCode: String?,
)
