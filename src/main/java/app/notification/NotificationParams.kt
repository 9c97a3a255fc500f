/*
 * Wraps one untyped value, `data`, and exposes it through many unrelated roles, each of which
 * casts `data` to the type that role needs. The roles are a text-editing key-to-command mapper, a
 * remote call that completes a task, an activity result registry lookup, a snapping approach
 * animation, an MQTT keep-alive listener that forwards events, a regex filter, an injection
 * provider, a cached settings file reader and a stream invoker. Most members read notification
 * parameters from a Bundle, where `getParam` and its `gcm.n.` to `gcm.notification.` fallback feed
 * the string, integer, boolean and JSON getters. Whichever constructor ran decides which roles
 * work, and a role whose cast does not match the stored value throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notification

import android.content.res.Resources
import android.graphics.Color
import android.os.BaseBundle
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.arch.core.util.Function
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.AnimationResult
import androidx.compose.foundation.gestures.snapping.ApproachAnimation
import androidx.compose.foundation.gestures.snapping.animateWithTarget
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.KeyMapping
import androidx.compose.foundation.text.MappedKeys
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.fragment.app.Fragment
import com.google.android.gms.cast.internal.zzak
import com.google.android.gms.cast.internal.zzo
import app.cast.TaskResultCallback
import dagger.internal.Preconditions
import filters.DefaultLinkFilter
import app.instance.ProvidedInstance
import app.keepalive2.KeepAliveListener
import app.module.ProviderModule
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CommonUtils
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import com.lanlania.garlador.common.core.StringFilter
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.sentry.W1_2
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Scanner
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import mqtt.ListenerRegistry
import mqtt.StreamMethod
import mqtt.adapter.FlowableStream
import mqtt.event.MqttEvent
import mqtt.flow.MessageMapper
import mqtt.message.MqttPayloadHolder
import mqtt.message.PayloadParser
import mqtt.util.ThrowableFormatter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NotificationParams : RemoteCall<zzo, TaskCompletionSource<Bundle>>, ApproachAnimation<Float, AnimationVector1D>, KeyMapping,
    Function<Void?, ActivityResultRegistry>, StringFilter, KeepAliveListener, Provider<Any?> {
    /**
     * Read only through unchecked casts, so it must hold the type the called member expects. A
     * Bundle-built instance serves the notification getters, but calling `map` on it throws.
     */
    @JvmField
    var data: Any? = null

    constructor(data: Any?) {
        this.data = data
    }

    /**
     * Copies the mappings, so keys later added to or removed from the caller's bundle are not seen
     * here. A null bundle fails at construction rather than at the first read.
     */
    constructor(bundle: Bundle?) {
        if (bundle == null) {
            throw NullPointerException("data")
        }
        data = Bundle(bundle)
    }

    /**
     * 12 holds a connection pool; any other value holds the pattern of trusted https addresses.
     */
    constructor(kind: Int) {
        // The pool keeps at most 5 idle connections and evicts each one after 5 idle minutes.
        data = when (kind) {
            12 -> {
                val unit = TimeUnit.MINUTES
                RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, unit)
            }
            else -> DefaultLinkFilter.TRUSTED_LINK
        }
    }

    /**
     * Leaves `data` null, so every member that casts it to a non-null type fails until `data` is
     * assigned.
     */
    constructor()

    @Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
    override fun map(event: KeyEvent): KeyCommand? {
        // `data` must be a predicate that reports whether the platform's shortcut modifier is down
        // for the event.
        @Suppress("UNCHECKED_CAST")
        val isShortcutDown = data as (KeyEvent) -> Boolean
        var command: KeyCommand? = null
        // The shortcut-plus-shift check must come before the plain shortcut check, so
        // shortcut+shift+Z yields REDO rather than UNDO; with shortcut and shift, every other
        // key yields null.
        if (isShortcutDown(event) && event.isShiftPressed) {
            // Only Z is mapped in this branch: shortcut+shift+Z gives REDO, and shortcut+Y below
            // gives REDO too.
            val key = Key(event.nativeKeyEvent.keyCode)
            if (key == MappedKeys.Z) {
                command = KeyCommand.REDO
            }
        } else if (isShortcutDown(event)) {
            val key = event.key
            command = when {
                // Insert with the shortcut copies, while shift+Insert without it pastes in the
                // branch below.
                key == MappedKeys.C || key == MappedKeys.Insert -> KeyCommand.COPY
                key == MappedKeys.V -> KeyCommand.PASTE
                key == MappedKeys.X -> KeyCommand.CUT
                key == MappedKeys.A -> KeyCommand.SELECT_ALL
                key == MappedKeys.Y -> KeyCommand.REDO
                key == MappedKeys.Z -> KeyCommand.UNDO
                else -> null
            }
        } else if (!event.isCtrlPressed) {
            if (event.isShiftPressed) {
                val key = Key(event.nativeKeyEvent.keyCode)
                command = when {
                    key == MappedKeys.DirectionLeft -> KeyCommand.SELECT_LEFT_CHAR
                    key == MappedKeys.DirectionRight -> KeyCommand.SELECT_RIGHT_CHAR
                    key == MappedKeys.DirectionUp -> KeyCommand.SELECT_UP
                    key == MappedKeys.DirectionDown -> KeyCommand.SELECT_DOWN
                    key == MappedKeys.PageUp -> KeyCommand.SELECT_PAGE_UP
                    key == MappedKeys.PageDown -> KeyCommand.SELECT_PAGE_DOWN
                    key == MappedKeys.MoveHome -> KeyCommand.SELECT_LINE_START
                    key == MappedKeys.MoveEnd -> KeyCommand.SELECT_LINE_END
                    key == MappedKeys.Insert -> KeyCommand.PASTE
                    else -> null
                }
            } else {
                val key = Key(event.nativeKeyEvent.keyCode)
                command = when {
                    key == MappedKeys.DirectionLeft -> KeyCommand.LEFT_CHAR
                    key == MappedKeys.DirectionRight -> KeyCommand.RIGHT_CHAR
                    key == MappedKeys.DirectionUp -> KeyCommand.UP
                    key == MappedKeys.DirectionDown -> KeyCommand.DOWN
                    key == MappedKeys.PageUp -> KeyCommand.PAGE_UP
                    key == MappedKeys.PageDown -> KeyCommand.PAGE_DOWN
                    key == MappedKeys.MoveHome -> KeyCommand.LINE_START
                    key == MappedKeys.MoveEnd -> KeyCommand.LINE_END
                    // Both the main Enter key and the numeric-pad Enter give NEW_LINE.
                    key == MappedKeys.Enter || key == Key.NumPadEnter -> KeyCommand.NEW_LINE
                    key == MappedKeys.Backspace -> KeyCommand.DELETE_PREV_CHAR
                    key == MappedKeys.Delete -> KeyCommand.DELETE_NEXT_CHAR
                    key == MappedKeys.Paste -> KeyCommand.PASTE
                    key == MappedKeys.Cut -> KeyCommand.CUT
                    key == MappedKeys.Copy -> KeyCommand.COPY
                    key == MappedKeys.Tab -> KeyCommand.TAB
                    else -> null
                }
            }
        }
        return command
    }

    @Throws(RemoteException::class)
    override fun accept(client: zzo, source: TaskCompletionSource<Bundle>) {
        val serviceClient: zzo = client
        val taskSource = source
        val callback = TaskResultCallback(taskSource)
        val service: zzak = serviceClient.getService() as zzak
        // zzh writes the callback ahead of the string array, the order the service reads them in.
        @Suppress("UNCHECKED_CAST")
        service.zzh(callback, data as Array<String>?)
    }

    /**
     * The input is ignored. The host's own registry is preferred when the host owns one, and
     * otherwise the activity's registry is used. `requireActivity` throws when the fragment is not
     * attached.
     */
    override fun apply(input: Void?): ActivityResultRegistry {
        val fragment: Fragment = data as BaseFragmentAppCompose
        val host = fragment.host
        return if (host is ActivityResultRegistryOwner) host.activityResultRegistry else fragment.requireActivity().activityResultRegistry
    }

    @Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
    override suspend fun approachAnimation(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onUpdate: (Float) -> Unit
    ): AnimationResult<Float, AnimationVector1D> {
        // The animation starts at 0 with the fling velocity. The target takes the offset's
        // magnitude with the velocity's sign: offset -120 with velocity 800 gives a target of 120,
        // and velocity 0 gives a target of 0. The raw offset is passed second, and `data` must be
        // a Float AnimationSpec.
        val animationState = AnimationState(0.0f, velocity)
        val abs = Math.abs(offset)
        return animateWithTarget(
            scope,
            Math.signum(velocity) * abs,
            offset,
            animationState,
            data as AnimationSpec<Float>,
            onUpdate
        )
    }

    /**
     * Any Throwable from the parser becomes null, so a failed parse looks the same as a parser
     * that returned null.
     */
    fun parseMessage(type: MqttPayloadHolder.Type, text: String, parser: PayloadParser): Any? {
        return try {
            parser.parse(text, type)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Each keep-alive callback wraps its arguments in the matching MqttEvent, passes true as the
     * last field and forwards the event to the ListenerRegistry held in `data`.
     */
    override fun onConnectSuccess(timestamp: Long, duration: Long) {
        (data as ListenerRegistry).onEvent(MqttEvent.ConnectSuccess(timestamp, duration, true))
    }

    override fun onDisconnect(timestamp: Long, reason: String) {
        (data as ListenerRegistry).onEvent(MqttEvent.Disconnect(timestamp, reason, true))
    }

    override fun onConnectFailure(clientId: String, timestamp: Long, exception: Throwable, duration: Long) {
        // The exception is turned into text by ThrowableFormatter before it goes into the event,
        // so listeners receive a formatted string, not the Throwable.
        val event = MqttEvent.ConnectFailure(clientId, timestamp, duration, ThrowableFormatter.format(exception), true)
        (data as ListenerRegistry).onEvent(event)
    }

    override fun onSubscribeSuccess(timestamp: Long, duration: Long, topic: String) {
        (data as ListenerRegistry).onEvent(MqttEvent.SubscribeSuccess(timestamp, duration, topic, true))
    }

    override fun onConnectionLost(timestamp: Long, reason: String) {
        (data as ListenerRegistry).onEvent(MqttEvent.ConnectionLost(timestamp, reason, true))
    }

    override fun accepts(resource: String): Boolean {
        // `matches` needs the whole resource string to fit the pattern, so a string that merely
        // contains a match is rejected.
        return (data as Regex).matches(resource)
    }

    override fun get(): Any? {
        // A missing instance throws with the injection message instead of returning null, and a
        // value of any other type fails the cast.
        val instance = (data as ProviderModule).instance as ProvidedInstance?
        instance ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return instance
    }

    /**
     * When the key is present it wins. Only when a `gcm.n.` key is absent is the
     * `gcm.notification.` form tried: "gcm.n.title" missing with "gcm.notification.title" present
     * returns the latter. Any other miss, or a value that is not a String, gives null.
     */
    fun getParam(key: String): String? {
        val bundle: BaseBundle = data as Bundle
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val oldKey = if (key.startsWith("gcm.n.")) key.replace("gcm.n.", "gcm.notification.") else key
            if (bundle.containsKey(oldKey)) {
                return bundle.getString(oldKey)
            }
        }
        return bundle.getString(key)
    }

    /**
     * Resolution order: a non-empty literal value, then the resource named by `<key>_loc_key` in
     * `packageName`, formatted with `<key>_loc_args` when present. For "gcm.n.title" with an empty
     * value, "gcm.n.title_loc_key" = "welcome" and "gcm.n.title_loc_args" = ["3"] give the
     * `welcome` string formatted with "3".
     */
    fun getLocalizedString(resources: Resources, packageName: String?, key: String): String? {
        val value = getParam(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val locKey = getParam("${key}_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val resId = resources.getIdentifier(locKey, "string", packageName)
        // `getIdentifier` returns 0 when the package has no string by that name. The caller then
        // gets null and supplies its own default.
        if (resId == 0) {
            SentryLogcatAdapter.w(
                TAG,
                (stripNotificationPrefix("${key}_loc_key") + " resource not found: " + key) +
                        " Default value will be used."
            )
            return null
        }
        val locArgs = getLocArgs(key)
        if (locArgs == null) {
            return resources.getString(resId)
        } else {
            // A format string with more placeholders than there are arguments throws and yields
            // null rather than partly filled text. Extra arguments are ignored by the formatter.
            try {
                return resources.getString(resId, *locArgs)
            } catch (e: MissingFormatArgumentException) {
                SentryLogcatAdapter.w(
                    TAG,
                    ("Missing format argument for " + stripNotificationPrefix(key)) + ": " + Arrays.toString(locArgs) +
                            " Default value will be used.",
                    e
                )
                return null
            }
        }
    }

    fun getLocArgs(key: String): Array<out Any?>? {
        // Each element is read with `optString`, so numbers become text: [5, "x"] gives ["5",
        // "x"]. A missing or malformed array gives null.
        val jsonArray = getJsonArrayParam("${key}_loc_args") ?: return null
        val array = Array(jsonArray.length()) { i -> jsonArray.optString(i) }
        return array
    }

    val eventTime: Long?
        /**
         * Gets the event time, or null when it is missing or not a number.
         */
        get() {
            // Parsed as a whole long: "42" gives 42, while "12.5" or "abc" logs a warning and
            // gives null. An empty or missing value gives null without a log.
            val value = getParam("gcm.n.event_time")
            if (!TextUtils.isEmpty(value)) {
                try {
                    return value!!.toLong()
                } catch (e: NumberFormatException) {
                    SentryLogcatAdapter.w(
                        TAG,
                        "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") +
                                "(" + value + ") into a long"
                    )
                }
            }
            return null
        }

    val lightSettings: IntArray?
        /**
         * Gets light settings.
         */
        get() {
            // Exactly three elements are required. The first is a color string for
            // `Color.parseColor`, and the other two are stored as ints, with non-numeric entries
            // read as 0. An unknown color string throws IllegalArgumentException and is handled
            // like a wrong length: it logs a warning and returns null.
            val lightSettings = getJsonArrayParam("gcm.n.light_settings") ?: return null
            val lightSettingsArgb = IntArray(3)
            try {
                if (lightSettings.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                val color = Color.parseColor(lightSettings.optString(0))
                // A parsed color equal to -16777216 is rejected the same way as an unparsable one.
                if (color == -16777216) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                lightSettingsArgb[0] = color
                lightSettingsArgb[1] = lightSettings.optInt(1)
                lightSettingsArgb[2] = lightSettings.optInt(2)
            } catch (e: JSONException) {
                SentryLogcatAdapter.w(
                    TAG,
                    "LightSettings is invalid: $lightSettings. Skipping setting LightSettings"
                )
                return null
            } catch (e: IllegalArgumentException) {
                SentryLogcatAdapter.w(
                    TAG,
                    "LightSettings is invalid: $lightSettings. ${e.message}. Skipping setting LightSettings"
                )
                return null
            }
            return lightSettingsArgb
        }

    val vibrateTimings: LongArray?
        get() {
            // At least two entries are needed: [0, 300] gives {0, 300}, while [500] or [] logs a
            // warning and gives null. Non-numeric entries read as 0 through `optLong`.
            val vibrateTimingsJsonArray = getJsonArrayParam("gcm.n.vibrate_timings")
                ?: return null
            try {
                if (vibrateTimingsJsonArray.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }
                val vibrateTimings = LongArray(vibrateTimingsJsonArray.length())
                for (i in vibrateTimings.indices) {
                    vibrateTimings[i] = vibrateTimingsJsonArray.optLong(i)
                }
                return vibrateTimings
            } catch (e: JSONException) {
                SentryLogcatAdapter.w(
                    TAG,
                    "User defined vibrateTimings is invalid: $vibrateTimingsJsonArray. Skipping setting vibrateTimings."
                )
                return null
            } catch (e: NumberFormatException) {
                SentryLogcatAdapter.w(
                    TAG,
                    "User defined vibrateTimings is invalid: $vibrateTimingsJsonArray. Skipping setting vibrateTimings."
                )
                return null
            }
        }

    /**
     * A missing or empty value gives null silently. Text that is not a JSON array, including an
     * object such as "{}", logs a warning and gives null, so callers fall back to their defaults.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val json = getParam(key)
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSONArray(json)
            } catch (e: JSONException) {
                SentryLogcatAdapter.w(
                    TAG,
                    "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + json + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    fun getIntegerParam(key: String): Int? {
        // Like `eventTime`, but for any key and parsed as an int: "7" gives 7, and "7.0" logs a
        // warning and gives null.
        val value = getParam(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return value!!.toInt()
            } catch (e: NumberFormatException) {
                SentryLogcatAdapter.w(
                    TAG,
                    "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + value + ") into an int"
                )
                return null
            }
        }
        return null
    }

    fun getBooleanParam(key: String): Boolean {
        val value = getParam(key)
        // True for "1" or for "true" in any letter case. "yes", "0" and a missing key all give
        // false.
        return "1" == value || value.toBoolean()
    }

    /**
     * Returns a copy of the data that keeps only the "google.c.a." keys and "from".
     */
    fun stripNonStandardKeys(): Bundle {
        // The loop walks the source's key set and removes keys from the copy, so the set being
        // iterated is never modified.
        val source = data as Bundle
        val strippedData = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                strippedData.remove(key)
            }
        }
        return strippedData
    }

    /**
     * Reads the cached settings file held in [data]; returns null when it is missing or unreadable.
     */
    fun readCachedSettings(): JSONObject? {
        var stream: FileInputStream? = null
        var settings: JSONObject? = null
        try {
            val file = data as File
            if (file.exists()) {
                // The whole file is read as one token through the `\A` delimiter. An empty file
                // yields "", which JSONObject rejects, so that case is logged and returns null
                // like any other read or parse failure.
                stream = SentryFileInputStream.Factory.create(FileInputStream(file), file)
                val scanner = Scanner(stream).useDelimiter("\\A")
                val text = if (scanner.hasNext()) scanner.next() else ""
                settings = JSONObject(text)
            }
        } catch (e: Exception) {
            SentryLogcatAdapter.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs whether or not reading succeeded. The stream is still null when the file does
            // not exist.
            CommonUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    /**
     * Synchronized on this instance, so concurrent calls cannot interleave binding arguments and
     * reading the topic of the request. The arguments are bound first and the topic is read
     * afterwards from the same request.
     */
    @Synchronized
    fun execute(invocation: StreamMethod.Invocation, args: Array<Any?>): Any? {
        invocation.request.bindArguments(args)
        val topic = invocation.request.topic
        // BUFFER keeps every emitted item until downstream requests it. Mapping runs on the
        // computation scheduler, and the invocation's adapter converts the resulting stream into
        // the method's return type.
        val flowable = Flowable.create(W1_2(this, topic), BackpressureStrategy.BUFFER)
        val flowable1 = flowable.observeOn(Schedulers.computation()).flatMap(MessageMapper(this, invocation))
        val stream = FlowableStream(flowable1)
        return invocation.adapter.adapt(stream)
    }

    companion object {
        private const val TAG: String = "NotificationParams"

        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            // Six is the length of "gcm.n.", so "gcm.n.title" becomes "title" and other keys pass
            // through unchanged.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        @JvmStatic
        fun isEventFlagSet(data: Bundle): Boolean {
            return "1" == data.getString("gcm.n.e") ||
                    "1" == data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }
    }
}
