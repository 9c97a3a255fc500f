/*
 * Reads a nullable "Success" flag and an "ErrorMessage" text from a JSON reply.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class GeneralResponse (
    @SerializedName("Success")
    val success: Boolean?,
    @SerializedName("ErrorMessage")
    val errorMessage: String?)
