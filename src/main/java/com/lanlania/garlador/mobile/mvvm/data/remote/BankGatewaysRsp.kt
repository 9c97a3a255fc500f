/*
 * Wraps the "PaymentGateways" JSON array as a nullable list of Gateway entries.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class BankGatewaysRsp(
    @SerializedName("PaymentGateways")
    val gateways: List<Gateway>?)
