/*
 * Keeps one process-wide Retrofit, built on the first getInstance call, and hands out APIInterface
 * proxies from it. buildRetrofit reads the application context and the ApiConfig base URL once. It
 * passes an AuthHeaderInterceptor to the OkHttp builder and sets up Gson with a fixed date pattern
 * and RxJava2 call adapters. Later getInstance calls reuse the cached Retrofit, so a base URL
 * change after the first build is not picked up.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlania.garlador.common.repository.api.config.ApiConfig;
import com.lanlania.garlador.mobile.Garlador;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class APIClient {

    /**
     * Volatile so that a Retrofit assigned on one thread is seen fully built on others;
     * buildRetrofit is the only writer.
     */
    private static volatile Retrofit retrofit = null;

    public final static Companion Companion = new Companion();

    public static final class Companion{
        public final APIInterface getInstance() {
            synchronized (this){
                if (retrofit == null) {
                    synchronized (this) {
                        if (retrofit == null) {
                            buildRetrofit();
                        }
                    }
                }
            // Each call creates a new proxy from the shared Retrofit; null is returned only if
            // retrofit is still unset.
            return retrofit!= null? retrofit.create(APIInterface.class):null;

            }
        }

        private final void buildRetrofit() {
            Garlador instance = Garlador.getInstance();
            // If the application instance is missing, the context is null and the interceptor
            // sends requests through unchanged.
            Context context = instance != null ? instance.getApplicationContext() : null;
            OkHttpClient.Builder  builder = new OkHttpClient.Builder();

            builder.a(new AuthHeaderInterceptor(context));

            GsonBuilder gsonBuilder = new GsonBuilder();
            // Date fields are read and written with this pattern, which carries no time zone and
            // no fractional seconds.
            String s = "yyyy-MM-dd'T'HH:mm:ss";
            Gson gson = gsonBuilder.setDateFormat(s).create();

            retrofit = (new Retrofit.Builder())
                    .baseUrl(ApiConfig.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(builder.build())
                    .build();
        }

        private Companion() {

        }
    }

}
