/*
 * Application entry point that starts Koin and then, driven by ConfigStore, sets up each tracking
 * and error SDK in turn: AdTrace, Sentry, a Zebline client built on RudderStack, and the inTrack
 * core SDK. configRepository is resolved lazily from Koin, so every step that reads it must come
 * after startKoin. The provider objects and token flags computed along the way are handed to
 * PushTokenListener, which runs when Firebase Messaging delivers the push token. The
 * adTraceStarted flag is shared with ActivityLifecycleTracker, which repeats the Sentry branch and
 * may start AdTrace later.
 */
package com.lanlania.garlador.mobile

import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatDelegate
import callbacks.SentryOptionsConfigurator
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.garlador.model.analytics.TrackingProviders
import com.garlador.model.track.TrackerStatus
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.di.modules
import com.lanlania.garlador.mobile.di.modules as appModules
import app.di3.SubscriptionModule
import com.lanlania.garlador.mobile.mainActivity.di.mainActivityModule
import com.garlador.repository.user.UserLocalDataSource
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import com.lanlania.garlador.analytics.model.AnalyticAttributes
import com.lanlania.garlador.common.core.BaseApplication
import com.rudderstack.android.sdk.core.RudderLogger
import app.navigation.helpers.TrackingProvidersHelper
import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceConfig
import io.sentry.android.core.SentryAndroid
import android.util.Log
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.performance.AppStartMetrics
import io.sentry.Sentry
import ir.beltetra.android.sdk.InTrackConfig
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.logging2.CompositeLogger
import sdk.main.core.Config
import sdk.main.core.CoreProxy
import tracking.findInTrackProvider
import zebline.ZeblineTracker

class GarladorApplication : BaseApplication() {
    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Set only by initAdTrace. ActivityLifecycleTracker reads it to skip AdTrace calls before the
     * SDK starts and to avoid a second init.
     */
    var adTraceStarted = false

    /**
     * Resolved from Koin on first access, which fails if it happens before startKoin in onCreate.
     */
    private val configRepositoryLazy = lazy {
        getKoin().get<ConfigStore>()
    }

    val configRepository: ConfigStore
        get() = configRepositoryLazy.value

    @Suppress("unused")
    private val userRepositoryLazy: Lazy<UserLocalDataSource> = lazy {
        getKoin().get()
    }

    /**
     * Returns the first provider whose type is exactly "Zebline", or null when none matches or the
     * provider list itself is null.
     */
    fun findZeblineProvider(): TrackingProviders? {
        return configRepository.getTrackingProviders()
            ?.find { it.type == "Zebline" }
    }

    override fun onCreate() {
        // onApplicationCreate comes before super.onCreate and onApplicationPostCreate comes last,
        // so Sentry's app-start measurement brackets the whole method.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        startKoin {
            androidContext(this@GarladorApplication)
            modules(modules + appModules + SubscriptionModule.modules + mainActivityModule)
        }

        // First read of configRepository, so this is where the Koin lookup actually happens.
        if (configRepository.isTrackerActive(TrackerStatus.Adtrace)) {
            initAdTrace()
        }
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // A restricted region gets Sentry with tags for the device model and Android release.
        // Otherwise Sentry is initialised with the other configurator and then closed right away.
        if (configRepository.isRegionRestricted()) {
            SentryAndroid.init(this, AndroidLogger(), SentryOptionsConfigurator(17))
            Sentry.setTag("Device", Build.MODEL)
            Sentry.setTag("Android", Build.VERSION.RELEASE)
        } else {
            SentryAndroid.init(this, AndroidLogger(), SentryOptionsConfigurator(21))
            Sentry.close()
        }

        val zeblineProvider = findZeblineProvider()
        // Computed before the enabled check, and from a possibly null provider, because
        // PushTokenListener needs the flag either way.
        val isZeblineTokenSet = TrackingProvidersHelper.isAttributeHandled(
            zeblineProvider,
            AnalyticAttributes.Token.value
        )

        if (zeblineProvider != null && zeblineProvider.enabled == true) {
            try {
                // The Zebline client is created only once
                if (ZeblineTracker.client == null) {
                    // A missing writeKey or controlPlaneUrl falls back to an empty string.
                    val writeKey = zeblineProvider.writeKey ?: ""
                    var dataPlaneUrl: String? = zeblineProvider.dataPlaneUrl ?: ""
                    // An empty or malformed data plane URL is logged and turned into null before
                    // it reaches the builder. For example, both "" and "not a url" end up as null.
                    if (TextUtils.isEmpty(dataPlaneUrl)) {
                        RudderLogger.logError("endPointUri can not be null or empty.")
                        dataPlaneUrl = null
                    } else if (!URLUtil.isValidUrl(dataPlaneUrl)) {
                        RudderLogger.logError("Malformed endPointUri.")
                        dataPlaneUrl = null
                    }
                    val controlPlaneUrl = zeblineProvider.controlPlaneUrl ?: ""
                    // Kept in ZeblineTracker.client so PushTokenListener can check that a client
                    // exists before calling identify.
                    ZeblineTracker.client = RudderClient.getInstance(
                        this,
                        writeKey,
                        RudderConfig.Builder().withDataPlaneUrl(dataPlaneUrl).withControlPlaneUrl(controlPlaneUrl).build()
                    )
                }
            } catch (e: Exception) {
                // A failure while building the client is only logged. Startup continues and client
                // keeps its earlier null value.
                Log.e(ZeblineTracker::class.simpleName, "setupZebline: $e")
            }
        }

        // Unlike the Zebline lookup, this provider is non-null, so enabled and its fields are read
        // without a null check.
        val inTrackProvider = configRepository.getTrackingProviders().findInTrackProvider()
        val isInTrackTokenSet = TrackingProvidersHelper.isAttributeHandled(
            inTrackProvider,
            AnalyticAttributes.Token.value
        )

        if (inTrackProvider.enabled == true) {
            try {
                val config: Config = InTrackConfig().setApplication(this)
                val licenseCode = inTrackProvider.licenseCode
                // licenseCode becomes the app key and writeKey the auth key. Each falls back to a
                // fixed literal when it is null or empty.
                val appKeyConfig = config.setAppKey(
                    if (licenseCode.isNullOrEmpty()) "YOUR_INTRACK_APP_KEY" else licenseCode
                )
                val writeKey = inTrackProvider.writeKey
                // Initialised with in-app messaging on and SDK logging off. An exception here is
                // caught and startup goes on.
                CoreProxy.init(
                    appKeyConfig.setAuthKey(
                        if (writeKey.isNullOrEmpty()) "YOUR_INTRACK_AUTH_KEY" else writeKey
                    ).enableInAppMessaging().setLoggingEnabled(false)
                )
            } catch (e: Exception) {
            }
            if (isInTrackTokenSet) {
                // The shared CompositeLogger is created on demand with a check, a lock and a
                // second check, so only one instance is ever stored.
                val reporter = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                    CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
                }
                try {
                    // Push registration runs only when the inTrack provider handles the token
                    // attribute. A failure is reported through the logger instead of stopping
                    // startup.
                    CoreProxy.initPush(this)
                } catch (e: Exception) {
                    reporter.logException("fun : tryWithReport - exception for report send exception log", e)
                }
            }
        }

        // Returns the default app when FirebaseInitProvider already made it; creates it where no
        // provider ran.
        FirebaseApp.initializeApp(this)
        with(FirebaseMessaging.getInstance()) {
            val onToken: (String) -> Unit =
                PushTokenListener(this@GarladorApplication, zeblineProvider, isZeblineTokenSet, inTrackProvider, isInTrackTokenSet)
            // The token arrives asynchronously. The listener then works with the providers and
            // flags as they were during onCreate.
            token.addOnSuccessListener(onToken)
        }
        AppStartMetrics.onApplicationPostCreate(this)
    }

    /**
     * Starts AdTrace tracking
     */
    fun initAdTrace() {
        // Builds the production config with LogConfig's log level and starts the SDK. The flag is
        // set only after AdTrace.onCreate returns, so if that call throws, the flag stays false.
        val adTraceConfig =
            AdTraceConfig(this, "YOUR_ADTRACE_APP_TOKEN", "production")
        adTraceConfig.setLogLevel(LogConfig.logLevel)
        adTraceConfig.setAppSecret(0L, 0L, 0L, 0L, 0L)
        AdTrace.onCreate(adTraceConfig)
        adTraceStarted = true
    }

}
