package com.lanlania.garlador.retrofit_downloder

import app.headers.HeaderProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * The Retrofit service that fetches download files; every call takes a full URL and carries the
 * headers of HeaderProvider.
 */
object DownloadClient {
    val downloadService: DownloadService by lazy {
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                HeaderProvider.headers.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(client)
            .build()
            .create(DownloadService::class.java)
    }
}
