/*
 * Implements several unrelated callback interfaces in one class; each method casts the shared
 * target field to the type that callback expects and acts on it. The caller must build it with a
 * target of the right type for whichever callback it is registered as, or the cast throws
 * ClassCastException. The list constructor stores a copy of the given list, or an empty list for
 * null. The callbacks cover task completion, fitting a bitmap into 16:9, window-inset handling,
 * usage-counter eviction, and a one-time scan of jar manifests before returning a result computed
 * from fatalLogger.
 */
package app.util

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View

import androidx.compose.animation.core.C_2
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.z_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import imaging.BitmapCallback
import imaging.BitmapTarget

import io.sentry.K1_2
import io.sentry.SentryOptions
import io.sentry.Z_2

import java.io.IOException
import java.util.jar.Manifest

import launch.LaunchRequest
import launch.TaskResultHandler

import prefs.PreferencesHolder

import app.tasks.CompletionListener
import tasks.TaskHandle

import usage.UsageHolder
import usage.UsageListener
import usage.UsageState
import usage.UsageTracker

class MultiCallback : UsageListener, n_2, OnApplyWindowInsetsListener, CompletionListener, BitmapCallback, Z_2 {

    /**
     * The object every callback casts and acts on; it stays null after the no-argument constructor
     * until it is assigned.
     */
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor(list: List<*>?) {
        val source: List<*> = list ?: ArrayList<Any?>(0)
        // Copies the list, so later changes to the caller's list do not show through target.
        target = ArrayList(source)
    }

    constructor()

    override fun get(index: Int): z_2 {
        // Ignores index and returns target cast to C_2 for any index asked for.
        return target as C_2
    }

    override fun onComplete(task: TaskHandle) {
        // Forwards the finished task, tagged with the name launchApplication, together with the
        // owner of the LaunchRequest held in target.
        TaskResultHandler.handleResult((target as LaunchRequest).owner, "launchApplication", task)
    }

    override fun cropToAspect16x9(bitmap: Bitmap?) {
        val shared = BitmapTarget.shared
        var cropped: Bitmap? = null
        // A null input skips drawing and passes null to the target.
        if (bitmap != null) {
            val width = bitmap.width
            val widthF = width.toFloat()
            val height = bitmap.height
            // Rounds 9/16 of the width to the nearest pixel: a width of 1920 gives 9*1920/16 + 0.5
            // = 1080.5, which truncates to 1080.
            val targetHeight = (9.0f * widthF / 16.0f + 0.5f).toInt()
            // Centre the source vertically inside a 16:9 bitmap of the same width
            val top = (targetHeight - height) / 2.0f
            // The destination keeps the source's own size. A taller source gets a negative top and
            // only its middle band is kept; for example, 1920x1440 into a height of 1080 gives top
            // = -180. A shorter source leaves empty bands above and below.
            val dst = RectF(0.0f, top, widthF, height + top)
            val config = bitmap.config
            // Falls back to ARGB_8888 when the source reports no config.
            cropped = Bitmap.createBitmap(width, targetHeight, config ?: Bitmap.Config.ARGB_8888)
            Canvas(cropped).drawBitmap(bitmap, null, dst, null)
        }
        (target as BitmapTarget).setBitmap(cropped, 0)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as CollapsingToolbarLayout
        // Insets are kept only while the layout fits system windows; otherwise null is stored.
        val insetsCompat: WindowInsetsCompat? = if (layout.fitsSystemWindows) insets else null
        // Requests layout only when the stored insets actually change, so repeated identical
        // insets cause no relayout.
        if (layout.F != insetsCompat) {
            layout.F = insetsCompat
            layout.requestLayout()
        }
        return insets.a.c()
    }

    override fun evictOldEntries() {
        val holder = (target as UsageTracker).holder as UsageHolder
        // Locking the holder makes the increment, limit check and reset of the counters a single
        // step across threads.
        synchronized(holder) {
            if ((holder.state as UsageState).counters.enabled) {
                val state = holder.state as UsageState
                // The counters are replaced by an incremented copy, not changed in place.
                state.counters = state.counters.copy(count = state.counters.count + 1)
                val current = holder.state as UsageState
                // When the count reaches the limit (for example, count 5 with limit 5), the
                // preference stored under this state's key is removed and the state is reset. The
                // apply call writes asynchronously.
                if (current.counters.count >= current.counters.limit) {
                    val latest = holder.state as UsageState
                    val storage = latest.storage
                    val key = latest.key()
                    ((storage.a as PreferencesHolder).preferences as SharedPreferences).edit().remove(key).apply()
                    (holder.state as UsageState).reset()
                }
            }
        }
    }

    override fun b(): Boolean {
        // Double-checked creation of the shared instance: the outer check skips the lock once the
        // instance exists, and the inner check stops two threads that both saw null from each
        // creating one.
        if (io.sentry.internal.a_2.c == null) {
            io.sentry.internal.a_2.d.acquire().use {
                if (io.sentry.internal.a_2.c == null) {
                    io.sentry.internal.a_2.c = io.sentry.internal.a_2()
                }
            }
        }
        val reader = io.sentry.internal.a_2.c
        if (!reader.a) {
            // Records SDK and integration versions declared in the jar manifests, once
            try {
                reader.b.acquire().use {
                    if (!reader.a) {
                        // Every jar on the system class loader can carry its own manifest, so all
                        // of them are read.
                        val resources = ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF")
                        while (resources.hasMoreElements()) {
                            // A manifest that fails to open or parse is skipped, so the remaining
                            // ones are still read.
                            try {
                                val mainAttributes =
                                    FirebasePerfUrlConnection.openStream(resources.nextElement()).use { Manifest(it) }.mainAttributes
                                if (mainAttributes != null) {
                                    val otelSdkName = mainAttributes.getValue("Sentry-Opentelemetry-SDK-Name")
                                    val version = mainAttributes.getValue("Implementation-Version")
                                    val sdkName = mainAttributes.getValue("Sentry-SDK-Name")
                                    val packageName = mainAttributes.getValue("Sentry-SDK-Package-Name")
                                    // OpenTelemetry entries need both the SDK name and
                                    // Implementation-Version. Each optional version attribute then
                                    // adds its own package and integration name.
                                    if (otelSdkName != null && version != null) {
                                        val otelVersion = mainAttributes.getValue("Sentry-Opentelemetry-Version-Name")
                                        if (otelVersion != null) {
                                            K1_2.d().b("maven:io.opentelemetry:opentelemetry-sdk", otelVersion)
                                            K1_2.d().a("OpenTelemetry")
                                        }
                                        val agentVersion =
                                            mainAttributes.getValue("Sentry-Opentelemetry-Javaagent-Version-Name")
                                        if (agentVersion != null) {
                                            K1_2.d().b(
                                                "maven:io.opentelemetry.javaagent:opentelemetry-javaagent",
                                                agentVersion
                                            )
                                            K1_2.d().a("OpenTelemetry-Agent")
                                        }
                                        if (otelSdkName == "sentry.java.opentelemetry.agentless") {
                                            K1_2.d().a("OpenTelemetry-Agentless")
                                        }
                                        if (otelSdkName == "sentry.java.opentelemetry.agentless-spring") {
                                            K1_2.d().a("OpenTelemetry-Agentless-Spring")
                                        }
                                    }
                                    // A package version is recorded only when all three attributes
                                    // exist and the SDK name begins with sentry.java.
                                    if (sdkName != null && version != null && packageName != null &&
                                        sdkName.startsWith("sentry.java")
                                    ) {
                                        K1_2.d().b(packageName, version)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            } catch (e: IOException) {
            } finally {
                // This is set in finally, so the scan is not retried even after an IOException
                // from listing the manifests.
                reader.a = true
            }
        }
        // Evaluated on every call, whether or not the scan ran just now.
        return K1_2.d().c((target as SentryOptions).fatalLogger)
    }
}
