/*
 * Pairs a numeric "Code" with a "Message" text; both are nullable.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("Code")
    val code: Int?,
    @SerializedName("Message")
    val message: String?)
