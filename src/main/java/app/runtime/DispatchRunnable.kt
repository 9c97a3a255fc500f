/*
 * Runs one fixed action on target, selected by taskKind when run is called. Each branch casts
 * target to the type it expects, so a target that does not match the kind fails with
 * ClassCastException at run time. Several branches use a flag so that their work happens only
 * once: kind 1 clears c, kind 6 switches f, kind 12 sets d, and kind 3 enables a component.
 */
package app.runtime

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList
import android.os.SystemClock

import androidx.activity.ComponentActivity
import androidx.activity.w_2
import androidx.appcompat.widget.g0_2
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession
import androidx.room.RoomDatabase
import androidx.room.r_2

import app.animation2.AnimationTask

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

import dc.Callback0

import io.sentry.SentryLevel

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import locales.LocaleStore

import sdk.main.core.inappmessaging.display.mraid.ViewportWebView

import tracking.TrackerHandle

/**
 * Runnable that performs one of several fixed actions on [target], chosen by [taskKind].
 */
class DispatchRunnable(
    val target: Any,
    val taskKind: Int,
) : Runnable {

    /**
     * The handle argument is not used; this constructor always selects kind 13.
     */
    constructor(tracker: io.sentry.android.core.a_2, handle: TrackerHandle) : this(tracker, 13)

    override fun run() {
        when (taskKind) {
            0 -> (target as com.google.firebase.installations.a_2).c()
            1 -> {
                // After the pending c runs, it is cleared so that a second run of this object does
                // nothing.
                val holder = target as ComponentActivity.d_2
                holder.c?.let {
                    it.run()
                    holder.c = null
                }
            }
            2 -> {
                val monitor = target as w_2
                // The reset of e and the check of d and f happen together, with respect to any
                // other block that is synchronized on c.
                synchronized(monitor.c) {
                    monitor.e = false
                    if (monitor.d == 0 && !monitor.f) {
                        monitor.b.invoke()
                        monitor.b()
                    }
                }
            }
            3 -> {
                val sdkInt = Build.VERSION.SDK_INT
                // Per-app locales through the system locale service need API level 33. Below that
                // level, only the k_2.g flag at the end is set.
                if (sdkInt >= 33) {
                    val context = target as Context
                    val serviceClass = "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    val component = ComponentName(context, serviceClass)
                    // Once the component is enabled, this whole sync is skipped on later runs.
                    if (context.packageManager.getComponentEnabledSetting(component) !=
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    ) {
                        val appLocales: androidx.core.os.g_2
                        if (sdkInt >= 33) {
                            // Take the locale service from the first live delegate that has a context.
                            var localeService: Any? = null
                            val delegates = androidx.appcompat.app.k_2.h.a_2()
                            while (delegates.hasNext()) {
                                // Delegates that were cleared or are null are skipped; the loop
                                // stops at the first delegate that returns a context.
                                val delegate = (delegates.next() as WeakReference<*>).get()
                                    as androidx.appcompat.app.k_2? ?: continue
                                val delegateContext = delegate.e()
                                if (delegateContext != null) {
                                    localeService = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            // When no delegate has a context, the fallback is g_2.b.
                            appLocales = if (localeService != null) {
                                val locales: LocaleList = androidx.appcompat.app.k_2.b_2.a(localeService)
                                androidx.core.os.g_2(androidx.core.os.j_2(locales))
                            } else {
                                androidx.core.os.g_2.b
                            }
                        } else {
                            appLocales = androidx.appcompat.app.k_2.d_4 ?: androidx.core.os.g_2.b
                        }
                        // Stored locales are written only when the system currently reports no
                        // application locales, so locales that are already set are never
                        // overwritten.
                        if (appLocales.a.isEmpty()) {
                            // No application locales are set; apply the stored ones.
                            val storedLocales = LocaleStore.readLocales(context)
                            val localeManager = context.getSystemService("locale")
                            // When no locale service is available, nothing is applied, but the
                            // component is still enabled below.
                            if (localeManager != null) {
                                androidx.appcompat.app.k_2.b_2.b(
                                    localeManager,
                                    androidx.appcompat.app.k_2.a_2.a(storedLocales),
                                )
                            }
                        }
                        // Enable the service so this sync runs only once.
                        context.packageManager.setComponentEnabledSetting(
                            component,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP,
                        )
                    }
                }
                // Set whatever the API level and whichever branch was taken above.
                androidx.appcompat.app.k_2.g = true
            }
            4 -> (target as g0_2).a()
            5 -> (target as Callback0).invoke()
            6 -> {
                val live = target as r_2
                val active = live.hasActiveObservers()
                // compareAndSet runs first, so f becomes true even when there are no active
                // observers. While f stays true, later runs do not submit live.i again.
                if (live.f.compareAndSet(false, true) && active) {
                    val database: RoomDatabase = live.a
                    // If c is true, the transaction executor is chosen; otherwise the query
                    // executor is used. If the chosen executor is missing, an exception is thrown
                    // instead of running on the caller thread.
                    val executor: Executor = if (live.c) {
                        database.c ?: throw UninitializedPropertyAccessException(
                            "lateinit property internalTransactionExecutor has not been initialized"
                        )
                    } else {
                        database.b ?: throw UninitializedPropertyAccessException(
                            "lateinit property internalQueryExecutor has not been initialized"
                        )
                    }
                    executor.execute(live.i)
                }
            }
            7 -> (target as AtomicBoolean).set(true)
            8 -> (target as AnimationTask).runPending()
            9 -> MaterialButton.a(target as MaterialButton)
            10 -> (target as TextInputLayout).f.requestLayout()
            11 -> {
                (target as DashMediaSource).D()
            }
            12 -> {
                val session = target as DefaultDrmSessionManager.d_2
                // With d as a guard, passing session.a to drmSession.d and removing the session
                // from m happen at most once per session.
                if (!session.d) {
                    val drmSession: DrmSession? = session.c
                    drmSession?.d(session.a)
                    session.`this$0`.m.remove(session)
                    session.d = true
                }
            }
            13 -> {
                val tracker = target as io.sentry.android.core.a_2
                val now = SystemClock.uptimeMillis()
                // Records the uptime in milliseconds since boot, not wall-clock time, and clears
                // j.
                tracker.i = now
                tracker.j.set(false)
            }
            14 -> {
                val writer = target as io.sentry.cache.g_2
                try {
                    writer.b.a().clear()
                } catch (e: IOException) {
                    // The IOException is logged at ERROR and is not rethrown, so run completes
                    // normally.
                    writer.a.getLogger().f(SentryLevel.ERROR, "Failed to clear breadcrumbs from file queue", e)
                }
            }
            else -> ViewportWebView.applyPendingUpdate(target as ViewportWebView)
        }
    }
}
