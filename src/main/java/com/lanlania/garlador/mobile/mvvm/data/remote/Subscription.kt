/*
 * A subscription product decoded from the capitalized JSON keys ProductCode and Description, both
 * nullable.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class Subscription(
    @SerializedName("ProductCode")
    val productCode: String?,
    @SerializedName("Description")
    val description: String?,
)
