/*
 * Generic API reply envelope: a nullable success flag, a result of type T and an error.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class Response<T>(
    @SerializedName("Succeeded")
    val succeeded: Boolean?,
    @SerializedName("Result")
    val result: T?,
    @SerializedName("Error")
    val error: Error?
)
