package com.lanlania.garlador.remote

import app.network.headers.HeaderInterceptor
import com.lanlania.garlador.common.core.data.API_DOBBY_URL
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttp client and the Retrofit instance that every API service of the app is created
 * from.
 */
class ApiClient {
    companion object {

        /**
         * The backend address is read from the garlador.api.url system property, then from the
         * GARLADOR_API_URL environment variable, else the app's own API_DOBBY_URL.
         */
        @JvmStatic
        fun getBaseUrl(): String {
            val url = System.getProperty("garlador.api.url")
                ?: System.getenv("GARLADOR_API_URL")
                ?: API_DOBBY_URL
            return if (url.endsWith('/')) url else "$url/"
        }

        /**
         * The fixed headers come from headerMap; the user token (else the anonymous one) is read from
         * preferences on each request, so a login or logout applies to the next call without
         * rebuilding the client.
         */
        @JvmStatic
        fun getBaseOkHttpClient(headerMap: Map<String, String>, preferences: GarladorPreferences): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor(headerMap))
                .addInterceptor { chain ->
                    val token = preferences.userToken.ifEmpty { preferences.anonymousToken }
                    val request = if (token.isEmpty()) chain.request() else chain.request().newBuilder()
                        .header("auth_token", token)
                        .header("X-Auth-Token", token)
                        .build()
                    chain.proceed(request)
                }
                .build()
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun getBaseRetrofitInstance(valueHolder: ValueHolder, preferences: GarladorPreferences): Retrofit {
            val headerMap = valueHolder.value as? Map<String, String> ?: emptyMap()
            return Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(getBaseOkHttpClient(headerMap, preferences))
                .addCallAdapterFactory(MyCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }
}
