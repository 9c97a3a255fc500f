/*
 * Routes callbacks from several unrelated interfaces through one object, whose untyped owner and
 * integer kind decide what each method works on. Connection, subscription, attempt and timing
 * callbacks build MqttEvent values and pass them to a ListenerRegistry's delegate. They reach that
 * registry either directly through owner or through a second ConnectionEventDispatcher held as
 * owner, which the kind-4 constructor builds. Other methods cast owner to an AppBarLayout, a
 * keyframe list, an AppModule, an AsyncImagePainter, SharedPreferences, a Context or a messaging
 * object, so an instance serves only the methods matching what it was built with. A mismatched
 * call fails with ClassCastException, and onSuccess alone reads kind to choose its branch.
 */
package mqtt

import animatable.AnimatedValue
import animation.KeyframeAnimation
import animation.PathAnimation
import animation.PointAnimation
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.os.StrictMode
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import binder.BinderProxy
import binder.ParcelHelper
import coil.compose.AsyncImagePainter
import coil.compose.`AsyncImagePainter$updateRequest$2$1$size$$inlined$mapNotNull$1`
import com.gojek.courier.QoS
import com.google.android.gms.cast.SessionState
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.cast.z_2
import com.google.android.gms.internal.measurement.S1_2
import com.google.android.gms.internal.measurement.b2_2
import com.google.android.gms.internal.measurement.d2_2
import com.google.android.gms.internal.measurement.zzhz
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.messaging.C_2
import com.google.firebase.messaging.FirebaseMessaging
import mqtt.event.MqttEvent
import mqtt.event.MqttEventListener
import filter.FilterLocal
import inject.InjectUtil
import inject.InstanceProvider
import io.sentry.android.core.SentryLogcatAdapter
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Objects
import keyframes.AnimationKeyframe
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import listener.ConnectionEventListener
import message.EndSubscriptionStyles
import model.ProvidedValue
import module.AppModule
import remote.RemoteCallable
import runtime.RuntimePlatform
import size.SizeProvider
import tasks.SuccessListener
import tasks.TaskCompletion
import telemetry.TelemetryApi
import telemetry.TelemetryClient
import telemetry.TelemetryService
import app.util2.CompatUtils

public class ConnectionEventDispatcher :
    AnimatedValue,
    InstanceProvider,
    ConnectionEventListener,
    SuccessListener,
    d2_2,
    OnApplyWindowInsetsListener,
    SizeProvider,
    RemoteCallable {
    /**
     * Branch selector for onSuccess: 10 takes the session branch and every other value takes the
     * messaging branch. The constructors set it to 4, 0 or 17, or to the caller's value.
     */
    public var kind: Int = 0
        private set
    /**
     * Untyped target of every method, set only by the constructors; its runtime type must match
     * the cast in whichever method is called.
     */
    public var owner: Any? = null
        private set

    public constructor(owner: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    /**
     * Wraps another dispatcher with kind 4. The attempt, transfer, timing and reset callbacks go
     * through two owner levels and expect this form, with a ListenerRegistry as the inner owner.
     */
    public constructor(connectionEventHandler: ConnectionEventDispatcher) {
        this.kind = 4
        this.owner = connectionEventHandler
    }

    /**
     * ServiceInvocationHandler reads this owner as a RuntimePlatform to run interface default
     * methods.
     */
    public constructor(runtimePlatform: RuntimePlatform) {
        this.kind = 0
        this.owner = runtimePlatform
    }

    /**
     * Backs storePendingUnsubscribes; mode 0 is Context.MODE_PRIVATE.
     */
    public constructor(context: Context) {
        this.kind = 17
        val sharedPreferences = context.getSharedPreferences("SubscriptionStorePrefs", 0)
        this.owner = sharedPreferences
    }

    override fun onAttemptFailed(code: Int, label: String, time: Long, exception: IOException, duration: Long) {
        // Two-level lookup: owner is the wrapping dispatcher, and its owner is the registry whose
        // delegate receives the event; the IOException is converted with
        // CompatUtils.toCourierException before it goes into the event.
        val c = (this.owner as ConnectionEventDispatcher).owner as ListenerRegistry
        val event = MqttEvent.AttemptFailed(code, time, duration, CompatUtils.toCourierException(exception), label)
        (c.delegate as MqttEventListener).onEvent(event)
    }

    @Throws(RemoteException::class)
    override fun accept(client: Any?, completion: Any?) {
        // Serialises the optional TelemetryData into a Parcel headed by the service's interface
        // token, then sends it with transaction code 1 and no reply Parcel.
        val telemetryClient = client as TelemetryClient
        val task = completion as TaskCompletion
        TelemetryApi.api
        val service: BinderProxy = telemetryClient.service as TelemetryService
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        ParcelHelper.marker
        val data: Parcelable? = this.owner as TelemetryData?
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        try {
            // one-way call
            service.remote.transact(1, parcel, null, 1)
        } finally {
            // The Parcel is recycled in finally, even when transact throws RemoteException; in
            // that case the task never gets a result, because setResult comes after the try.
            parcel.recycle()
        }
        task.setResult(null)
    }

    public fun onConnectionChanged(isInitialConnect: Boolean, connectionProperties: EndSubscriptionStyles) {
        // Unlike the attempt and timing callbacks, this one takes the registry straight from
        // owner, whose state must be the FilterLocal whose snapshot() goes into the event.
        val c = this.owner as ListenerRegistry
        val event = MqttEvent.Status(isInitialConnect, (c.state as FilterLocal).snapshot(), connectionProperties)
        (c.delegate as MqttEventListener).onEvent(event)
    }

    /**
     * Parameters are reordered for the event: totalBytes, messageSize, transferCategory, the
     * converted throwable (a null throwable is handed to toCourierException as is), then topic.
     */
    override fun onBytesTransferred(transferCategory: Long, totalBytes: Int, topic: String?, messageSize: Long, throwable: Throwable?) {
        val c = (this.owner as ConnectionEventDispatcher).owner as ListenerRegistry
        (c.delegate as MqttEventListener).onEvent(
            MqttEvent.Transferred(
                totalBytes,
                messageSize,
                transferCategory,
                CompatUtils.toCourierException(throwable),
                topic,
            ),
        )
    }

    override fun onAttemptStarted(code: Int, time: Long, label: String) {
        val c = (this.owner as ConnectionEventDispatcher).owner as ListenerRegistry
        (c.delegate as MqttEventListener).onEvent(MqttEvent.AttemptStarted(code, time, label))
    }

    /**
     * The event receives duration before time, whereas TimingStarted and TimingFinished receive
     * time before duration.
     */
    override fun onTimingRecorded(label: String, time: Long, code: Int, duration: Long) {
        val c = (this.owner as ConnectionEventDispatcher).owner as ListenerRegistry
        (c.delegate as MqttEventListener).onEvent(MqttEvent.TimingRecorded(label, duration, code, time))
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBar = this.owner as AppBarLayout
        // Insets are kept only while the app bar fits system windows; otherwise null is stored, so
        // toggling fitsSystemWindows also counts as a change.
        val newInsets: WindowInsetsCompat? = if (appBar.fitsSystemWindows) insets else null
        // Objects.equals handles null on either side, so drawing and layout are updated only when
        // the stored insets change, not on every dispatch.
        if (!Objects.equals(appBar.lastInsets, newInsets)) {
            appBar.lastInsets = newInsets
            // Drawing is enabled only when a status-bar foreground exists and the top inset is
            // positive; for example, topInset 0 keeps willNotDraw true.
            appBar.setWillNotDraw(!(appBar.statusBarForeground != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        // The incoming insets are returned unchanged, not consumed, so they remain available to
        // children.
        return insets
    }

    override fun createAnimation(): KeyframeAnimation {
        val keyframes = this.owner as ArrayList<AnimationKeyframe>
        // The choice rests on the first keyframe alone: static gives a PointAnimation, anything
        // else a PathAnimation; an empty list fails at keyframes[0].
        if (keyframes[0].isStatic()) {
            return PointAnimation(keyframes)
        }
        return PathAnimation(keyframes)
    }

    override fun get(): Any {
        val value = (this.owner as AppModule).value as ProvidedValue
        InjectUtil.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method")
        return value
    }

    override fun onReset() {
        // The event carries a constant 0 rather than any caller value, as does the Closed event in
        // onConnectionClosed.
        val c = (this.owner as ConnectionEventDispatcher).owner as ListenerRegistry
        (c.delegate as MqttEventListener).onEvent(MqttEvent.Reset(0))
    }

    override suspend fun size(): Any? {
        // h is read once before suspending. suspendCoroutineUninterceptedOrReturn either returns
        // the value of f_2.j at once or suspends until the continuation is resumed.
        val drawSize = (this.owner as AsyncImagePainter).h
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            kotlinx.coroutines.flow.f_2.j(`AsyncImagePainter$updateRequest$2$1$size$$inlined$mapNotNull$1`(drawSize), continuation)
        }
    }

    override fun isStatic(): Boolean {
        val keyframes = this.owner as ArrayList<AnimationKeyframe>
        // True only for exactly one keyframe that is itself static; for an empty list, the
        // short-circuit && returns false before keyframes[0] is read.
        return keyframes.size == 1 && keyframes[0].isStatic()
    }

    /**
     * Returns the owner list itself rather than a copy, so later changes to that list are visible
     * to callers.
     */
    override fun getKeyframes(): List<*> = this.owner as ArrayList<*>

    override fun onTimingStarted(label: String, time: Long, code: Int, duration: Long) {
        val c = (this.owner as ConnectionEventDispatcher).owner as ListenerRegistry
        (c.delegate as MqttEventListener).onEvent(MqttEvent.TimingStarted(label, time, code, duration))
    }

    public fun onTopicUnsubscribed(topic: String) {
        // Reads the registry directly from owner and adds a snapshot of its FilterLocal state to
        // the event.
        val c = this.owner as ListenerRegistry
        (c.delegate as MqttEventListener).onEvent(MqttEvent.Unsubscribed(topic, (c.state as FilterLocal).snapshot()))
    }

    override fun onAttemptEnded(code: Int, time: Long, label: String) {
        val c = (this.owner as ConnectionEventDispatcher).owner as ListenerRegistry
        (c.delegate as MqttEventListener).onEvent(MqttEvent.AttemptEnded(code, time, label))
    }

    override fun onTimingFinished(label: String, time: Long, code: Int, duration: Long) {
        val c = (this.owner as ConnectionEventDispatcher).owner as ListenerRegistry
        (c.delegate as MqttEventListener).onEvent(MqttEvent.TimingFinished(label, time, code, duration))
    }

    public fun onConnectionError(throwable: Throwable, connectionProperties: EndSubscriptionStyles, timeTillNextRetryMs: Long) {
        // Besides the converted throwable and the state snapshot, the event carries
        // timeTillNextRetryMs exactly as the caller passed it.
        val c = this.owner as ListenerRegistry
        val event = MqttEvent.Error(
            CompatUtils.toCourierException(throwable),
            (c.state as FilterLocal).snapshot(),
            connectionProperties,
            timeTillNextRetryMs,
        )
        (c.delegate as MqttEventListener).onEvent(event)
    }

    override fun onSuccess(result: Any?) {
        // The branch is chosen by kind, not by the result's type, so result must match the cast of
        // the branch that kind selects.
        when (kind) {
            10 -> {
                val state = result as SessionState
                val castSession = this.owner as z_2
                // The session state is stored before g is read, and a(null) is called only when g
                // is non-null.
                castSession.h = state
                val completer = castSession.g
                completer?.a(null)
            }
            else -> {
                val messaging = this.owner as FirebaseMessaging
                val subscriber = result as C_2
                // The subscriber is touched only when messaging.g.b() is true and subscriber.i.a()
                // is non-null; otherwise the result is ignored.
                if (messaging.g.b() && subscriber.i.a() != null) {
                    // The flag is read and h(0L) is called under the subscriber's monitor. h(0L) is
                    // called only when that flag is false.
                    synchronized(subscriber) {
                        if (!subscriber.h) {
                            subscriber.h(0L)
                        }
                    }
                }
            }
        }
    }

    public fun onConnectionClosed() {
        val c = this.owner as ListenerRegistry
        (c.delegate as MqttEventListener).onEvent(MqttEvent.Closed(0))
    }

    public fun onTopicsSubscribed(topics: Map<String, QoS>) {
        // The topic-to-QoS map goes into the event as given, and unlike onTopicUnsubscribed, no
        // state snapshot is added.
        val c = this.owner as ListenerRegistry
        (c.delegate as MqttEventListener).onEvent(MqttEvent.Subscribed(topics))
    }

    public fun onTopicsSubscribeFailed(topics: Map<String, QoS>, throwable: Throwable, ackTimeoutInMillis: Long) {
        // ackTimeoutInMillis is forwarded unchanged next to the converted throwable;
        // onTopicsUnsubscribeFailed below follows the same shape for a topic set.
        val c = this.owner as ListenerRegistry
        (c.delegate as MqttEventListener).onEvent(MqttEvent.SubscribeFailed(topics, CompatUtils.toCourierException(throwable), ackTimeoutInMillis))
    }

    public fun onTopicsUnsubscribeFailed(topics: Set<String>, throwable: Throwable, ackTimeoutInMillis: Long) {
        val c = this.owner as ListenerRegistry
        (c.delegate as MqttEventListener).onEvent(MqttEvent.UnsubscribeFailed(topics, CompatUtils.toCourierException(throwable), ackTimeoutInMillis))
    }

    public fun storePendingUnsubscribes(value: Set<String>) {
        val sharedPreferences = this.owner as SharedPreferences
        // apply() updates the in-memory store at once and writes to disk in the background, so the
        // call does not block; the set replaces any earlier PendingUnsubscribes value.
        sharedPreferences.edit().putStringSet("PendingUnsubscribes", value).apply()
    }

    /**
     * Returns override flags parsed from overrides.txt, but only on eng or userdebug builds signed
     * with dev-keys or test-keys; every other build gets zzhz.zzc() without any disk access.
     */
    override fun zza(): Any? {
        b2_2.f
        val type = Build.TYPE
        val tags = Build.TAGS
        // Overrides are only read on debug builds
        val result = if (type != "eng" && type != "userdebug" || !tags.contains("dev-keys") && !tags.contains("test-keys")) {
            zzhz.zzc()
        } else {
            var context = this.owner as Context
            // From API 24 the file is looked up in device-protected storage, which is readable
            // before the user unlocks; a context that is already device-protected is kept.
            if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage) {
                context = context.createDeviceProtectedStorageContext()
            }
            // Disk reads and writes are allowed for this thread for the duration of the block; the
            // policy captured before both changes is restored in finally, even when parsing
            // throws.
            val policy = StrictMode.allowThreadDiskReads()
            try {
                StrictMode.allowThreadDiskWrites()
                val overrides = run {
                    // getDir can throw RuntimeException when there is no data directory; that is
                    // logged and treated like a missing file.
                    val file = try {
                        File(context.getDir("phenotype_hermetic", 0), "overrides.txt")
                    } catch (e: RuntimeException) {
                        SentryLogcatAdapter.d("HermeticFileOverrides", "no data dir", e)
                        return@run zzhz.zzc()
                    }
                    if (file.exists()) zzhz.zzd(file) else zzhz.zzc()
                }
                // zza() is cast to File and parsed only when zzb() reports that a file was found.
                if (overrides.zzb()) {
                    val file = overrides.zza() as File
                    var parsed: S1_2? = null
                    try {
                        val reader = BufferedReader(
                            InputStreamReader(io.sentry.instrumentation.file.e_2.a_2.a(file, FileInputStream(file))),
                        )
                        try {
                            val flags = HashMap<String, HashMap<String, String>>()
                            val decodedValues = HashMap<String, String>()
                            while (true) {
                                val line = reader.readLine() ?: break
                                // Line format: <package> <flag> <value>
                                val parts = line.split(" ", limit = 3)
                                if (parts.size != 3) {
                                    SentryLogcatAdapter.c("HermeticFileOverrides", "Invalid: $line")
                                    continue
                                }
                                // Only flag name and value are URL-decoded, and the package name
                                // is kept as is; for example, "com.app my%20flag 7" stores
                                // flags["com.app"]["my flag"] = "7".
                                val packageName = String(parts[0].toCharArray())
                                val flagName = Uri.decode(String(parts[1].toCharArray()))
                                // Decoded values are cached by their raw text, so a repeated value
                                // decodes once; a result is cached when shorter than 1024
                                // characters, or when it is the same instance as the raw text.
                                var flagValue = decodedValues[parts[2]]
                                if (flagValue == null) {
                                    val rawValue = String(parts[2].toCharArray())
                                    flagValue = Uri.decode(rawValue)
                                    if (flagValue.length < 1024 || flagValue === rawValue) {
                                        decodedValues[rawValue] = flagValue
                                    }
                                }
                                // Each package gets one inner map; a later line with the same
                                // package and flag name overwrites the earlier value.
                                if (!flags.containsKey(packageName)) {
                                    flags[packageName] = HashMap()
                                }
                                flags[packageName]!![flagName] = flagValue
                            }
                            StringBuilder(file.toString().length + 7)
                            parsed = S1_2(flags)
                        } catch (e: Throwable) {
                            // On any failure the reader is closed quietly and the original
                            // throwable is rethrown; on success it is closed after the loop.
                            try {
                                reader.close()
                            } catch (ignored: Throwable) {
                            }
                            throw e
                        }
                        reader.close()
                    } catch (e: IOException) {
                        // IOExceptions from opening, reading or closing are rethrown unchecked as
                        // RuntimeException.
                        throw RuntimeException(e)
                    }
                    zzhz.zzd(parsed)
                } else {
                    zzhz.zzc()
                }
            } finally {
                StrictMode.setThreadPolicy(policy)
            }
        }
        return result
    }
}
