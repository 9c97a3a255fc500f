/*
 * Tells Retrofit to convert bodies to the wrapped type, then wraps each call in a ResultCall.
 */
package com.lanlania.garlador.common.core.data

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class ResultAdapter(private val type: Type) :
    CallAdapter<Type, Call<RetrofitResult<Type>>> {

    override fun responseType(): Type = type

    override fun adapt(call: Call<Type>): Call<RetrofitResult<Type>> {
        return ResultCall(call)
    }
}
