/*
 * Lets Retrofit service methods return Call<RetrofitResult<X>> by supplying a ResultAdapter for X.
 * For any other return type it returns null, so Retrofit asks the next registered factory.
 */
package com.lanlania.garlador.remote

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class MyCallAdapterFactory : CallAdapter.Factory() {
  override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): ResultAdapter? {
    if (getRawType(returnType) != Call::class.java) {
      return null
    }
    val callInnerType = getParameterUpperBound(0, returnType as ParameterizedType)
    val resultEnvelopeType = getRawType(callInnerType)
    if (resultEnvelopeType != RetrofitResult::class.java) {
      return null
    }
    // For Call<RetrofitResult<User>> this passes User, the type Retrofit's converter decodes the
    // body into.
    return ResultAdapter(getParameterUpperBound(0, callInnerType as ParameterizedType))
  }
}
