/*
 * Holds a payment-validation result parsed by Gson, with every field nullable, so a key missing
 * from the JSON reads as null.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

/**
 * Property cafeBazzarProductCode is read from the JSON key bridaVioProductCode.
 */
data class ValidateStorePaymentRsp(

    @SerializedName("errorCode")
    val errorCode: Int?,

    @SerializedName("success")
    val success: Boolean?,

    @SerializedName("invoiceNo")
    val  invoiceNo :String?,

    @SerializedName("errorMessage")
    val errorMessage :String?,

    @SerializedName("bridaVioProductCode")
    val cafeBazzarProductCode :String?


)
