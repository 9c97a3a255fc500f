/*
 * Carries the result Gson reads back for a store payment check: success flag, error code and
 * message, invoice number and a product code.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

/**
 * The JSON key BridaVioProductCode is read into the property cafeBazzarProductCode; all fields may
 * be null.
 */
data class ValidateStorePaymentRsp(
    @SerializedName("ErrorCode")
    val errorCode: Int?,
    @SerializedName("Success")
    val success: Boolean?,
    @SerializedName("InvoiceNo")
    val invoiceNo: String?,
    @SerializedName("ErrorMessage")
    val errorMessage: String?,
    @SerializedName("BridaVioProductCode")
    val cafeBazzarProductCode: String?
)
