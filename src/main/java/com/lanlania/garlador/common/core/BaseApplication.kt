/*
 * Application base class that records Sentry app-start timing around onCreate and publishes the
 * application context in a companion property. It also supplies Coil's app-wide image loader with
 * memory and disk caching enabled.
 */
package com.lanlania.garlador.common.core

import android.content.Context
import androidx.multidex.MultiDexApplication
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.request.CachePolicy
import io.sentry.android.core.performance.AppStartMetrics

open class BaseApplication : MultiDexApplication(), ImageLoaderFactory {

    companion object {

        /**
         * Stays null until onCreate has run.
         */
        var appContext : Context? = null

    }

    override fun newImageLoader(): ImageLoader {
        val coilImageLoader = ImageLoader.Builder(this).build()

        return coilImageLoader.newBuilder()
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
    }

    override fun onCreate() {
        // Called before super.onCreate so that the measured start covers it.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        appContext = applicationContext
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
