/*
 * Gson-mapped gift voucher response giving the product's type, media type, name and code, plus a
 * redeem message.
 */
package com.garlador.model.subscription

import com.google.gson.annotations.SerializedName

data class GiftVoucherRsp(
    @SerializedName("productType")
    val productType: String,
    @SerializedName("mediaType")
    val mediaType: String,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("productCode")
    val productCode: String,
    @SerializedName("reedemMessage")
    val reedemMessage: String,
)
