/*
 * Reads a store order reply: success flag, error code and message, reseller id and order number,
 * each nullable.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class InitStoreOrderRsp(
 @SerializedName("ErrorCode")
    val errorCode:Int?,
 @SerializedName("ResellerId")
    val resellerId: Int?,
 @SerializedName("OrderNo")
    val orderNo : String?,
 @SerializedName("Success")
    val success: Boolean?,
 @SerializedName("ErrorMessage")
    val errorMessage : String?
)
