/*
 * Lifecycle callbacks that GarladorApplication registers in onCreate to keep AdTrace's resume and
 * pause in step with each activity, and to finish tracker setup once the splash activity leaves
 * the screen. Only the resumed, paused and stopped hooks act. They read the application's
 * adTraceStarted flag and configRepository, so AdTrace calls are skipped until initAdTrace has set
 * that flag. When SplashActivity pauses, the Sentry setup from onCreate runs again. When it stops,
 * AdTrace is started if the config enables it and onCreate did not already start it.
 */
package com.lanlania.garlador.mobile

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import callbacks.SentryOptionsConfigurator
import com.garlador.model.track.TrackerStatus
import com.lanlania.garlador.splash_mo.SplashActivity
import io.adtrace.sdk.AdTrace
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.AndroidLogger
import io.sentry.Sentry

class ActivityLifecycleTracker(private val app: GarladorApplication) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Resume Ad Trace Analytics
        if (app.adTraceStarted) {
            AdTrace.onResume()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Pause Ad Trace Analytics
        if (app.adTraceStarted) {
            AdTrace.onPause()
        }
        // Repeats the region-dependent setup from GarladorApplication.onCreate once the splash
        // activity pauses.
        if (activity is SplashActivity) {
            // The restriction is read again here from the config store, not carried over from the
            // value onCreate saw.
            if (app.configRepository.isRegionRestricted()) {
                SentryAndroid.init(app, AndroidLogger(), SentryOptionsConfigurator(17))
                Sentry.setTag("Device", Build.MODEL)
                Sentry.setTag("Android", Build.VERSION.RELEASE)
            } else {
                SentryAndroid.init(app, AndroidLogger(), SentryOptionsConfigurator(21))
                Sentry.close()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is SplashActivity) {
            // The adTraceStarted check keeps initAdTrace from running a second time. onResume is
            // called by hand because the next activity has already resumed before the splash
            // activity stops, and its resume callback skipped AdTrace while it was not yet
            // started.
            if (app.configRepository.isTrackerActive(TrackerStatus.Adtrace) && !app.adTraceStarted) {
                app.initAdTrace()
                AdTrace.onResume()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
