/*
 * Retrofit adapter factory that accepts only methods returning Call<RetrofitResult<X>> and hands
 * ResultAdapter the inner type X.
 */
package com.lanlania.garlador.common.core.data

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class MyCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): ResultAdapter? {
        // Returning null lets Retrofit try the next registered factory.
        if (getRawType(returnType) != Call::class.java) return null

        val callType = getParameterUpperBound(
            0,
            returnType as ParameterizedType
        )
        if (getRawType(callType) != RetrofitResult::class.java) return null

        // For Call<RetrofitResult<User>> this resolves to User, the type Retrofit will convert
        // bodies into.
        val wrappedType =
            getParameterUpperBound(0, callType as ParameterizedType)
        return ResultAdapter(wrappedType)
    }


}
