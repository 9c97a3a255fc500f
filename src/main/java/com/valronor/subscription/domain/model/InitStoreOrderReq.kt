/*
 * Request body mapping its two fields to the JSON keys ProductCode and CategoryName.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

data class InitStoreOrderReq(
    @SerializedName("ProductCode")
    val productCode: String?,
    @SerializedName("CategoryName")
    val categoryName: String?
)
