/*
 * Packs several unrelated single-method callbacks into one class, where the integer kind chooses
 * how construct and invoke behave. The secondary constructors discard their arguments and only fix
 * kind: 11, 12, 13 or 1, or the kind passed in. The other overrides ignore kind and read no state,
 * so one instance can serve any of these interfaces.
 */
package app.dispatch2

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.ui.text.x_2
import androidx.media3.common.u_2
import androidx.media3.common.y_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import app.util3.EndSubscriptionButtonsContent
import checks.Assertions
import com.google.android.exoplayer2.a_2
import com.google.android.exoplayer2.g_2
import com.google.common.base.Function
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import extractor.Extractor
import extractor.WorkDataSink
import geometry.Bounds
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.c1_2
import java.lang.reflect.Constructor
import loading.LoadData
import loading.LoadInfo
import network.NetworkChecker
import playback.PlaybackListener

// One implementation shared by several small callbacks; [kind] selects what some of them do.
class TypedDispatcher(val kind: Int) :
    EndSubscriptionButtonsContent.FramePredicate,
    NetworkChecker.Event,
    x_2,
    a_2.a_3,
    Function<Any?, Any?>,
    ObjectConstructor<Any>,
    c1_2.a_2,
    WorkDataSink.ExtensionLoader.ConstructorSupplier {

    /**
     * Kind 17 yields an empty LinkedTreeMap, and every other kind yields a new empty mutable set.
     */
    override fun construct(): Any = when (kind) { 17 -> LinkedTreeMap<Any, Any>()
        else -> mutableSetOf<Any>()
    }

    override fun d(options: SentryOptions) {
        (options as SentryAndroidOptions).dsn = ""
    }

    override fun apply(t: Any?): Any {
        val cause = t as List<Any?>
        return cause.contains(Throwable::class.java)
    }

    /**
     * Only kinds 1 and 9 call into the listener, as u_2.c_2. Any other kind still casts it to
     * PlaybackListener, so a listener of another type throws ClassCastException.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            1    -> (listener as u_2.c_2).E(1)
            9    -> (listener as u_2.c_2).g(ExoPlaybackException.createForUnexpected(ExoTimeoutException(1), 1003))
            else -> (listener as PlaybackListener).javaClass
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun getConstructor(): Constructor<out Extractor>? {
        // Both classes are found by name at run time. Class.forName throws if either is absent. A
        // library that is present but reports unavailable gives null instead of a constructor.
        return if (java.lang.Boolean.TRUE == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null)
        ) {
            Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(Extractor::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        } else {
            null
        }
    }

    constructor(position: Int, time: Long, eventInfo: PlaybackListener.EventInfo) : this(11)

    constructor(play: y_2) : this(1) {
    }

    constructor(eventInfo: PlaybackListener.EventInfo, value: Any?, kind: Int) : this(kind)

    constructor(eventInfo: PlaybackListener.EventInfo, name: String, timestamp: Long, duration: Long) : this(12)

    constructor(eventInfo: PlaybackListener.EventInfo, loadInfo: LoadInfo, loadData: LoadData) : this(13)

    @SuppressLint("UnsafeOptInUsageError")
    override fun e(bundle: Bundle): a_2 {
        // The keys are the radix-36 strings of 0 and 1, that is "0" and "1", and the bundle must
        // hold 1 under "0". A missing speed reads as -1, which selects the no-argument g_2.
        Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1)
        val speed = bundle.getFloat(Integer.toString(1, 36), -1f)
        return if (speed == -1f) g_2() else g_2(speed)
    }

    // Accepts "COMM" and "MLLT"; the fourth character is not checked when majorVersion is 2.
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
    {
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2))
                || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2))
    }

    override fun b(first: Bounds, second: Bounds): Boolean {
        return first.overlaps(second)
    }
}
