/*
 * Holds one store purchase to be validated; Gson maps each nullable property to the JSON key named
 * in its @SerializedName annotation.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class ValidateStorePaymentReq(

    @SerializedName("orderNo")
    val orderNo: String?,

    @SerializedName("packageName")
    val packageName: String?,

    @SerializedName("productCode")
    val productCode: String?,

    @SerializedName("purchaseToken")
    val purchaseToken: String?,


    @SerializedName("categoryName")
    val categoryName :String?
)
