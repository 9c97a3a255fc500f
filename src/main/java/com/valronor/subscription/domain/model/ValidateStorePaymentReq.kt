/*
 * Gson-mapped body with an order number, package name, product code, purchase token and category
 * name, each under its own property name as key.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, and a default Gson instance leaves null ones out when writing.
 */
data class ValidateStorePaymentReq(
    @SerializedName("orderNo") val orderNo: String?,
    @SerializedName("packageName") val packageName: String?,
    @SerializedName("productCode") val productCode: String?,
    @SerializedName("purchaseToken") val purchaseToken: String?,
    @SerializedName("categoryName") val categoryName: String?,
)
