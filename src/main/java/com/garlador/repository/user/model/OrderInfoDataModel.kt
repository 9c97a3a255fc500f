/*
 * Pairs an optional discount code with an optional renewal flag, each read from the JSON key named
 * in its annotation.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class OrderInfoDataModel(
    @SerializedName("discountCode")
    val discountCode : String? ,
    @SerializedName("isRenew")
    val isRenew : Boolean?
)
