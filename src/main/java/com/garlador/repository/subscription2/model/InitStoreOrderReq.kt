/*
 * Request body naming the product code and category name for starting a store order, both of them
 * nullable.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class InitStoreOrderReq(
    @SerializedName("ProductCode")
    val productCode: String?,
    @SerializedName("CategoryName")
    val categoryName: String?
)
