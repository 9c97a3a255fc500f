package app.notification

import android.content.res.Resources
import android.graphics.Color
import android.os.BaseBundle
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.view.KeyEvent
import androidx.activity.result.h_2
import androidx.compose.foundation.gestures.snapping.b_2
import androidx.compose.foundation.gestures.z_2
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.e_2
import androidx.compose.foundation.text.m_2
import androidx.fragment.app.Fragment
import app.cast.CastServiceClient
import app.cast.CastServiceProxy
import app.cast.TaskResultCallback
import app.compose.util.KeyEventHolder
import app.compose.key.KeyEvents
import app.compose.key.Keys
import app.compose.util.ComposeHelper
import app.connection.ConnectionDefaults
import app.functions.UnaryFunction
import app.inject.ProvidesChecks
import app.instance.ProvidedInstance
import app.keepalive2.KeepAliveListener
import app.mapping.Mapper
import app.module.ProviderModule
import app.provider.ValueProvider
import app.remote.ServiceCall
import app.tasks.TaskSource
import com.google.android.gms.internal.cast.E_2
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.lanlania.garlador.common.core.StringFilter
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.sentry.W1_2
import io.sentry.android.core.N_2
import java.io.File
import java.io.FileInputStream
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Scanner
import java.util.concurrent.TimeUnit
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

/**
 * Each role of this class keeps its state in data and casts it on use, so calling a member whose
 * role differs from how the instance was built throws ClassCastException.
 */
class NotificationParams : ServiceCall, b_2, e_2, Mapper, StringFilter, KeepAliveListener, ValueProvider {
    @JvmField
    var data: Any? = null

    constructor(data: Any?) {
        this.data = data
    }

    constructor(bundle: Bundle?) {
        if (bundle == null) {
            throw NullPointerException("data")
        }
        // Copied so later changes to the caller's bundle don't show through getParam; a null
        // bundle fails at once with "data" instead of at the first read.
        data = Bundle(bundle)
    }

    /**
     * 12 holds a connection pool; any other value holds the pattern of trusted https addresses.
     */
    constructor(kind: Int) {
        data = when (kind) {
            12 -> {
                val unit = TimeUnit.MINUTES
                okhttp3.internal.connection.i_2(ConnectionDefaults.runner, unit)
            }
            else -> Regex("^(https:)//([a-z-0-9.]*)(videoservice\\.(example))(/.*|$|[^.].*)")
        }
    }

    constructor()

    override fun a(event: KeyEvent): KeyCommand? {
        val isShortcutDown = data as UnaryFunction
        var command: KeyCommand? = null
        // The shortcut-plus-shift check must come before the plain shortcut check, so
        // shortcut+shift+m_2.g yields REDO rather than UNDO; with shortcut and shift, every other
        // key yields null.
        if (isShortcutDown.invoke(KeyEventHolder(event)) as Boolean && event.isShiftPressed) {
            val key = ComposeHelper.keyOf(event.keyCode)
            if (Keys.equal(key, m_2.g)) {
                command = KeyCommand.REDO
            }
        } else if (isShortcutDown.invoke(KeyEventHolder(event)) as Boolean) {
            val key = KeyEvents.key(event)
            command = when {
                Keys.equal(key, m_2.b) || Keys.equal(key, m_2.q) -> KeyCommand.COPY
                Keys.equal(key, m_2.d) -> KeyCommand.PASTE
                Keys.equal(key, m_2.f) -> KeyCommand.CUT
                Keys.equal(key, m_2.a) -> KeyCommand.SELECT_ALL
                Keys.equal(key, m_2.e) -> KeyCommand.REDO
                Keys.equal(key, m_2.g) -> KeyCommand.UNDO
                else -> null
            }
        } else if (!event.isCtrlPressed) {
            if (event.isShiftPressed) {
                val key = ComposeHelper.keyOf(event.keyCode)
                command = when {
                    Keys.equal(key, m_2.i) -> KeyCommand.SELECT_LEFT_CHAR
                    Keys.equal(key, m_2.j) -> KeyCommand.SELECT_RIGHT_CHAR
                    Keys.equal(key, m_2.k) -> KeyCommand.SELECT_UP
                    Keys.equal(key, m_2.l) -> KeyCommand.SELECT_DOWN
                    Keys.equal(key, m_2.m) -> KeyCommand.SELECT_PAGE_UP
                    Keys.equal(key, m_2.n) -> KeyCommand.SELECT_PAGE_DOWN
                    Keys.equal(key, m_2.o) -> KeyCommand.SELECT_LINE_START
                    Keys.equal(key, m_2.p) -> KeyCommand.SELECT_LINE_END
                    Keys.equal(key, m_2.q) -> KeyCommand.PASTE
                    else -> null
                }
            } else {
                val key = ComposeHelper.keyOf(event.keyCode)
                command = when {
                    Keys.equal(key, m_2.i) -> KeyCommand.LEFT_CHAR
                    Keys.equal(key, m_2.j) -> KeyCommand.RIGHT_CHAR
                    Keys.equal(key, m_2.k) -> KeyCommand.UP
                    Keys.equal(key, m_2.l) -> KeyCommand.DOWN
                    Keys.equal(key, m_2.m) -> KeyCommand.PAGE_UP
                    Keys.equal(key, m_2.n) -> KeyCommand.PAGE_DOWN
                    Keys.equal(key, m_2.o) -> KeyCommand.LINE_START
                    Keys.equal(key, m_2.p) -> KeyCommand.LINE_END
                    Keys.equal(key, m_2.r) || Keys.equal(key, m_2.s) -> KeyCommand.NEW_LINE
                    Keys.equal(key, m_2.t) -> KeyCommand.DELETE_PREV_CHAR
                    Keys.equal(key, m_2.u) -> KeyCommand.DELETE_NEXT_CHAR
                    Keys.equal(key, m_2.v) -> KeyCommand.PASTE
                    Keys.equal(key, m_2.w) -> KeyCommand.CUT
                    Keys.equal(key, m_2.x) -> KeyCommand.COPY
                    Keys.equal(key, m_2.y) -> KeyCommand.TAB
                    else -> null
                }
            }
        }
        return command
    }

    @Throws(RemoteException::class)
    override fun accept(client: Any?, source: Any?) {
        val serviceClient: com.google.android.gms.common.internal.c_2 = client as CastServiceClient
        val taskSource = source as TaskSource
        val callback = TaskResultCallback(taskSource)
        val service: com.google.android.gms.internal.cast.a_2 = serviceClient.getService() as CastServiceProxy
        // Parcel entries are read back in write order, so the callback must stay ahead of the
        // string array.
        val parcel: Parcel = service.l1()
        E_2.d(parcel, callback)
        @Suppress("UNCHECKED_CAST")
        parcel.writeStringArray(data as Array<String>?)
        service.L1(6, parcel)
    }

    override fun apply(input: Any?): Any? {
        val fragment: Fragment = data as BaseFragmentAppCompose
        val host = fragment.u
        return if (host is h_2) host.r() else fragment.y0().j
    }

    override suspend fun b(
        scope: z_2,
        offset: Float,
        velocity: Float,
        onUpdate: UnaryFunction
    ): androidx.compose.foundation.gestures.snapping.a_2 {
        val animationState = ComposeHelper.animationState(28, 0.0f, velocity)
        // The target keeps the size of offset but takes its direction from velocity; offset -40
        // with velocity 300 gives 40.
        val abs = Math.abs(offset)
        return androidx.compose.foundation.gestures.snapping.d_2.c(
            scope,
            Math.signum(velocity) * abs,
            offset,
            animationState,
            data as androidx.compose.animation.core.f_2,
            onUpdate
        )
    }

    fun parseMessage(type: MqttPayloadHolder.Type, text: String, parser: PayloadParser): Any? {
        // Any Throwable from the parser, errors included, becomes null instead of reaching the
        // caller.
        return try {
            parser.parse(text, type)
        } catch (e: Throwable) {
            null
        }
    }

    override fun onConnectSuccess(timestamp: Long, duration: Long) {
        (data as ListenerRegistry).onEvent(MqttEvent.ConnectSuccess(timestamp, duration, true))
    }

    override fun onDisconnect(timestamp: Long, reason: String) {
        (data as ListenerRegistry).onEvent(MqttEvent.Disconnect(timestamp, reason, true))
    }

    override fun onConnectFailure(clientId: String, timestamp: Long, exception: Throwable, duration: Long) {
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
        return (data as Regex).matches(resource)
    }

    override fun get(): Any? {
        val instance = (data as ProviderModule).instance as ProvidedInstance?
        ProvidesChecks.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method")
        return instance
    }

    fun getParam(key: String): String? {
        val bundle: BaseBundle = data as Bundle
        // A missing "gcm.n." key falls back to its "gcm.notification." form, so "gcm.n.title" can
        // be read from "gcm.notification.title"; the new form wins when both exist.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val oldKey = if (key.startsWith("gcm.n.")) key.replace("gcm.n.", "gcm.notification.") else key
            if (bundle.containsKey(oldKey)) {
                return bundle.getString(oldKey)
            }
        }
        return bundle.getString(key)
    }

    /**
     * The literal value wins; only when it is empty is "<key>_loc_key" resolved as a string
     * resource, formatted with "<key>_loc_args" when present.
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
        // getIdentifier returns 0 when no resource has that name.
        if (resId == 0) {
            N_2.f(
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
            // A format string needing more arguments than supplied gives null instead of throwing.
            try {
                return resources.getString(resId, *locArgs)
            } catch (e: MissingFormatArgumentException) {
                N_2.g(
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
        val jsonArray = getJsonArrayParam("${key}_loc_args") ?: return null
        // Every argument becomes a string through optString, so a JSON number 5 is passed as "5".
        val array = Array(jsonArray.length()) { i -> jsonArray.optString(i) }
        return array
    }

    val eventTime: Long?
        /**
         * Gets the event time, or null when it is missing or not a number.
         */
        get() {
            val value = getParam("gcm.n.event_time")
            // Missing or empty values return null without logging; only unparsable text is logged.
            if (!TextUtils.isEmpty(value)) {
                try {
                    return value!!.toLong()
                } catch (e: NumberFormatException) {
                    N_2.f(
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
            val lightSettings = getJsonArrayParam("gcm.n.light_settings") ?: return null
            val lightSettingsArgb = IntArray(3)
            try {
                // Exactly three entries are accepted: a color string, then two numbers.
                if (lightSettings.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                // parseColor throws IllegalArgumentException for an unknown color, which the
                // second catch turns into null.
                val color = Color.parseColor(lightSettings.optString(0))
                if (color == -16777216) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                lightSettingsArgb[0] = color
                // optInt gives 0 for an entry that is not a number, so a non-numeric entry is
                // stored as 0, not rejected.
                lightSettingsArgb[1] = lightSettings.optInt(1)
                lightSettingsArgb[2] = lightSettings.optInt(2)
            } catch (e: JSONException) {
                N_2.f(
                    TAG,
                    "LightSettings is invalid: $lightSettings. Skipping setting LightSettings"
                )
                return null
            } catch (e: IllegalArgumentException) {
                N_2.f(
                    TAG,
                    "LightSettings is invalid: $lightSettings. ${e.message}. Skipping setting LightSettings"
                )
                return null
            }
            return lightSettingsArgb
        }

    val vibrateTimings: LongArray?
        get() {
            val vibrateTimingsJsonArray = getJsonArrayParam("gcm.n.vibrate_timings")
                ?: return null
            try {
                // At least two entries are required; "[0,200,100]" gives [0, 200, 100].
                if (vibrateTimingsJsonArray.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }
                val vibrateTimings = LongArray(vibrateTimingsJsonArray.length())
                for (i in vibrateTimings.indices) {
                    // optLong gives 0 for an entry that is not a number instead of failing.
                    vibrateTimings[i] = vibrateTimingsJsonArray.optLong(i)
                }
                return vibrateTimings
            } catch (e: JSONException) {
                N_2.f(
                    TAG,
                    "User defined vibrateTimings is invalid: $vibrateTimingsJsonArray. Skipping setting vibrateTimings."
                )
                return null
            } catch (e: NumberFormatException) {
                N_2.f(
                    TAG,
                    "User defined vibrateTimings is invalid: $vibrateTimingsJsonArray. Skipping setting vibrateTimings."
                )
                return null
            }
        }

    fun getJsonArrayParam(key: String): JSONArray? {
        val json = getParam(key)
        // Empty or missing values return null without logging; only malformed JSON is logged.
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSONArray(json)
            } catch (e: JSONException) {
                N_2.f(
                    TAG,
                    "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + json + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    fun getIntegerParam(key: String): Int? {
        val value = getParam(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return value!!.toInt()
            } catch (e: NumberFormatException) {
                N_2.f(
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
        // True for "1" or any case of "true"; null and every other value give false.
        return "1" == value || value.toBoolean()
    }

    /**
     * Returns a copy of the data that keeps only the "google.c.a." keys and "from".
     */
    fun stripNonStandardKeys(): Bundle {
        val source = data as Bundle
        val strippedData = Bundle(source)
        // Keys are read from the source while removing from the copy, so the key set being walked
        // is never changed.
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
                stream = io.sentry.instrumentation.file.e_2.a_2.a(file, FileInputStream(file))
                // The "\A" delimiter makes the whole file one token; an empty file yields "",
                // which JSONObject rejects, so the result is null.
                val scanner = Scanner(stream).useDelimiter("\\A")
                val text = if (scanner.hasNext()) scanner.next() else ""
                settings = JSONObject(text)
            }
        } catch (e: Exception) {
            N_2.d("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs on success and failure alike, so the stream is closed even when the JSON does
            // not parse.
            CommonUtils.a(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    @Synchronized
    fun execute(invocation: StreamMethod.Invocation, args: Array<Any?>): Any? {
        // Arguments must be bound before the topic is read, since the topic is taken from the
        // bound request.
        invocation.request.bindArguments(args)
        val topic = invocation.request.topic
        // BUFFER keeps every message the source emits until the downstream asks for it, so nothing
        // is dropped under load.
        val flowable = Flowable.create(W1_2(this, topic), BackpressureStrategy.BUFFER)
        // Mapping runs on the computation scheduler, off the thread that emits the messages.
        val flowable1 = flowable.observeOn(Schedulers.computation()).flatMap(MessageMapper(this, invocation))
        val stream = FlowableStream(flowable1)
        return invocation.adapter.adapt(stream)
    }

    companion object {
        private const val TAG: String = "NotificationParams"

        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            // Six is the length of "gcm.n.", so "gcm.n.title" is logged as "title".
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        @JvmStatic
        fun isEventFlagSet(data: Bundle): Boolean {
            // Only "1" counts as set, under either key form; "true" does not.
            return "1" == data.getString("gcm.n.e") ||
                    "1" == data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }
    }
}
