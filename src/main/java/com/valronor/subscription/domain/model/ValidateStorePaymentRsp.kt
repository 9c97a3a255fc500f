package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The property is spelled cafeBazzarProductCode, but the JSON key is "bridaVioProductCode". Any
 * missing key reads as null.
 */
data class ValidateStorePaymentRsp(
    @SerializedName("errorCode") val errorCode: Int?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("invoiceNo") val invoiceNo: String?,
    @SerializedName("errorMessage") val errorMessage: String?,
    @SerializedName("bridaVioProductCode") val cafeBazzarProductCode: String?
)
