/*
 * Parses a store's validation reply: a non-nullable approval flag plus an OrderStatus that is null
 * when absent.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class ValidateStorePaymentRspStore(

    @SerializedName("approvedPayment")
    val approvedPayment: Boolean,

    @SerializedName("orderStatus")
    val orderStatus: OrderStatus?,

)
