/*
 * Tells Retrofit to convert bodies to the inner type and wraps each resulting Call in a
 * ResultCall.
 */
package com.lanlania.garlador.remote

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ResultAdapter(private val type: Type) : CallAdapter<Type, Call<RetrofitResult<Type>>> {
  override fun responseType() = type
  override fun adapt(call: Call<Type>): Call<RetrofitResult<Type>> {
    return ResultCall(call)
  }
}
