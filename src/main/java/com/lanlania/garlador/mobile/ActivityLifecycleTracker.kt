package com.lanlania.garlador.mobile

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import callbacks.SentryOptionsConfigurator
import com.garlador.model.track.TrackerStatus
import com.lanlania.garlador.splash_mo.SplashActivity
import io.adtrace.sdk.AdTrace
import io.sentry.android.core.L_2
import io.sentry.android.core.h_2
import io.sentry.c1_2
import starters.StringBuilderStarter

/**
 * Keeps AdTrace in step with activity resume and pause, and finishes startup work tied to the
 * splash screen.
 */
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
            if (app.configRepository.isRegionRestricted()) {
                L_2.b(app, h_2(), StringBuilderStarter(17))
                c1_2.i("Device", Build.MODEL)
                c1_2.i("Android", Build.VERSION.RELEASE)
            } else {
                L_2.b(app, h_2(), SentryOptionsConfigurator(21))
                c1_2.a()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is SplashActivity) {
            // Starts AdTrace late when the tracker is active now but was not started in onCreate.
            // The flag prevents a second start.
            if (app.configRepository.isTrackerActive(TrackerStatus.Adtrace) && !app.adTraceStarted) {
                app.initAdTrace()
                // The next activity resumed before this stop, while adTraceStarted was still
                // false, so its resume is sent here.
                AdTrace.onResume()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
