/*
 * Names a product code and category name, sent as "ProductCode" and "CategoryName".
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class InitStoreOrderReq(
    @SerializedName("ProductCode")
    val productCode:String?,
    @SerializedName("CategoryName")
    val categoryName:String?)
