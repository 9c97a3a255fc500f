/*
 * Request body that pairs an order number with a store purchase's package name, product code,
 * purchase token and category name.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Each property is written under the capitalized key in its SerializedName, such as PurchaseToken,
 * not under its Kotlin name.
 */
data class ValidateStorePaymentReq(
    @SerializedName("OrderNo")
    val orderNo: String?,
    @SerializedName("PackageName")
    val packageName: String?,
    @SerializedName("ProductCode")
    val productCode: String?,
    @SerializedName("PurchaseToken")
    val purchaseToken: String?,
    @SerializedName("CategoryName")
    val categoryName: String?
)
