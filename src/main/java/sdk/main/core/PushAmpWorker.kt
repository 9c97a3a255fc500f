/*
 * Runs as a WorkManager job that keeps an MQTT connection open for one inbox topic, so that push
 * messages can be shown as notifications or saved for later. The job first shows one cached
 * message, if any, and then connects, subscribes and attaches a listener. All of this runs on a
 * background thread that the worker starts. Each payload goes to displayMessage, which either
 * shows it or caches it with an expiry date. A shared boolean box makes sure that once a message
 * has been shown, later messages in the same run are cached instead of shown.
 */
package sdk.main.core

import android.content.Context
import android.util.Base64
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.gojek.courier.Message
import com.gojek.courier.QoS
import com.gojek.mqtt.auth.Authenticator
import com.gojek.mqtt.client.MqttClient
import com.gojek.mqtt.client.config.PersistenceOptions
import com.gojek.mqtt.client.config.v3.MqttV3Configuration
import com.gojek.mqtt.client.factory.MqttClientFactory
import com.gojek.mqtt.client.listener.MessageListener
import com.gojek.mqtt.client.model.MqttMessage
import com.gojek.mqtt.event.EventHandler
import com.gojek.mqtt.event.MqttEvent
import com.gojek.mqtt.model.KeepAlive
import com.gojek.mqtt.model.MqttConnectOptions
import com.gojek.mqtt.model.ServerUri
import com.gojek.mqtt.pingsender.MqttPingSender
import com.gojek.workmanager.pingsender.WorkManagerPingSenderConfig
import com.gojek.workmanager.pingsender.WorkPingSenderFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource

/**
 * Worker that listens for push-amp inbox messages over MQTT and displays or caches them.
 */
class PushAmpWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Assigned only when both appKey and deviceID are present, so it stays uninitialised on any
     * other path.
     */
    private lateinit var mqttClient: MqttClient

    /**
     * Reset at the start of each run, and moved forward by eventHandler on every MQTT event.
     */
    private var startTimeMark = TimeSource.Monotonic.markNow()

    /**
     * Built during construction, before doWork runs, and handed to the MQTT configuration so the
     * client can send keep-alive pings.
     */
    private val pingSender: MqttPingSender =
        WorkPingSenderFactory.createMqttPingSender(
            applicationContext.applicationContext,
            WorkManagerPingSenderConfig(100L)
        )

    /**
     * Declared before eventHandler, so it is already set when eventHandler's initializer captures
     * it; each event moves startTimeMark by 180 seconds.
     */
    val ttl = 180.seconds

    private lateinit var workerThread: Thread
    var threadIsRunning = false
    override fun doWork(): Result {
        CoreInternal.sharedInstance().L.d("[PUSH_AMP] WORKER is starting")
        // A mutable box, so the cached-message step and the asynchronous listener callbacks read
        // and update the same "already shown" flag.
        var messageDisplayedInThisSession = Ref.BooleanRef()
        workerThread = Thread(
            Runnable {
                runWorkerBody(this, applicationContext, messageDisplayedInThisSession)
            }
        )
        workerThread.start()
        threadIsRunning = true
        CoreInternal.sharedInstance().L.i("[PUSH_AMP] WORKER Thread started ${workerThread.id}")
        // Returns success as soon as the thread has started, without waiting for it. The MQTT work
        // goes on in that thread after the worker has reported that it is done.
        return Result.success()
    }

    companion object {
        private fun runWorkerBody(
            _this: PushAmpWorker,
            _applicationContext: Context,
            messageDisplayedInThisSession: Ref.BooleanRef
        ) {
            try {
                //all the job happens here
                _this.startTimeMark = TimeSource.Monotonic.markNow()
                val appContext = _applicationContext
                CoreInternal.sharedInstance().L.d("[PUSH_AMP] WORKER check with backend")

                //first check if we have some cached message that is not invalidate by TTL but not displayed yet, lets display this
                SharedPref.getACachedPushMessage(appContext)?.also {
                    val data = it.data
                    // A cached entry with null data counts as not shown. Otherwise the flag takes
                    // the display result, so a shown cached message sends later messages to the
                    // cache.
                    messageDisplayedInThisSession.element = data != null && _this.displayMessage(
                        data,
                        null,
                        messageDisplayedInThisSession.element,
                        appContext
                    )
                }

                //then we'll keep listening to the new messages
                val userReference = CoreInternal.sharedInstance()?.userId
                val deviceID = CoreInternal.sharedInstance()?.deviceID
                val config = MqttConfig.get()
                // Prefers the user id with a "U" prefix and falls back to the device id with an
                // "A" prefix. Inside the branch below, deviceID is non-null, so this is never null
                // there.
                val idName = when {
                    (userReference != null) -> "U${userReference}"
                    (deviceID != null) -> "A${deviceID}"
                    else -> null
                }
                val appKey = CoreInternal.sharedInstance()?.config?.appKey
                val decoded = Base64.decode(appKey, Base64.DEFAULT)

                // Folds the decoded bytes into a Long in big-endian order. For example, bytes
                // 0x01, 0x02 give (1 shl 8) + 2 = 258. With more than eight bytes, the earlier
                // bytes are shifted out of the 64-bit value.
                var bigInteger: Long = 0
                for (b in decoded) {
                    bigInteger = bigInteger shl 8
                    bigInteger += (b.toInt() and 0xFF)
                }

                if (appKey != null && deviceID != null) {
                    val deviceIdWithPrefix = "ANDROID_" + bigInteger + "_" + deviceID
                    // With the example value 258 and user id 42, the topic is "IN_BOX/258/U42",
                    // and the client id is "ANDROID_258_" followed by the device id.
                    val topic = "IN_BOX/${bigInteger}/$idName"
                    val clientOptions = MqttV3Configuration(
                        object : Authenticator {
                            override fun authenticate(
                                connectOptions: MqttConnectOptions,
                                forceRefresh: Boolean
                            ): MqttConnectOptions {
                                val builder = connectOptions.newBuilder()
                                // Applied on every authentication, including forced refreshes, so
                                // the password from MqttConfig replaces whatever the options held;
                                // a null password becomes an empty string.
                                builder.password(config.password ?: "")
                                return builder.build()
                            }
                        },
                        _this.eventHandler,
                        _this.pingSender,
                        emptyList(),
                        PersistenceOptions.PahoPersistenceOptions(100, false)
                    )
                    _this.mqttClient = MqttClientFactory.create(
                        appContext,
                        clientOptions
                    )

                    val tokenBuilder = MqttConnectOptions.Builder()
                    // Port 8883 selects the "ssl" scheme, and every other port selects "tcp".
                    val serverUris = listOf(
                        ServerUri(config.host, config.port, if (config.port == 8883) "ssl" else "tcp")
                    )
                    require(serverUris.isNotEmpty()) { "serverUris cannot be empty" }
                    tokenBuilder.serverUris(serverUris)
                    tokenBuilder.clientId(deviceIdWithPrefix)
                    tokenBuilder.userName(config.username ?: "")
                    tokenBuilder.password(config.password ?: "")
                    // A persistent session keeps the broker's subscription state and queued QoS 1
                    // and 2 messages for this client id across reconnects.
                    tokenBuilder.cleanSession(false)
                    tokenBuilder.keepAlive(KeepAlive())
                    val token = tokenBuilder.build()

                    //ask woker connect immediately

                    _this.mqttClient.connect(token)
                    CoreInternal.sharedInstance()?.L?.i("[PUSH_AMP] Worker subscribe  TOPIC: $topic with deviceId ${deviceIdWithPrefix}")
                    // QoS 2 asks for exactly-once delivery of each inbox message.
                    val topics = Pair(topic, QoS.TWO)
                    _this.mqttClient.subscribe(topics)
                    _this.mqttClient.addMessageListener(
                        topic,
                        object : MessageListener {
                            override fun onMessageReceived(message: MqttMessage) {
                                try {
                                    // Only byte payloads are accepted. Any other message type
                                    // throws here and is caught at the end of this callback, so
                                    // the message is skipped.
                                    val m = String((message.message as Message.Bytes).value, Charsets.UTF_8)
                                    val mapType = object : TypeToken<Map<String?, Any?>?>() {}.type
                                    // Gson turns JSON numbers in an untyped map into Double
                                    // values, which is why displayMessage casts time_to_live to
                                    // Double.
                                    val finalResult: Map<String, Any> = Gson().fromJson(m, mapType)
                                    // If "data" is missing, the cast of null throws and the
                                    // message is dropped by the catch below.
                                    var data = finalResult["data"] as MutableMap<String, String>
                                    val ttl = finalResult["time_to_live"]
                                    CoreInternal.sharedInstance().L.d("[PUSH_AMP] received an inbox message with payload: $m")

                                    // Messages without an id are neither shown nor cached.
                                    if (data["id"] == null) return
                                    // The OR keeps the flag true once it has become true, even
                                    // when this message was only cached and so returned false.
                                    messageDisplayedInThisSession.element = _this.displayMessage(
                                        data,
                                        ttl,
                                        messageDisplayedInThisSession.element,
                                        appContext
                                    ) || messageDisplayedInThisSession.element
                                    CoreInternal.sharedInstance().L.d(
                                        "[PUSH_AMP] displayed a message (${messageDisplayedInThisSession.element}) with id: ${data["id"]}"
                                    )
                                } catch (e: Exception) {
                                    CoreInternal.sharedInstance().L.e("[PUSH_AMP] parsing message failed: ${e.message}")
                                }
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                CoreInternal.sharedInstance().L.e("[PUSH_AMP] the whole things goes wrong${e.message}")
            }
        }
    }

    private val eventHandler = object : EventHandler {
        override fun onEvent(mqttEvent: MqttEvent) {
            // Each MQTT event of any kind moves the mark 180 seconds later.
            startTimeMark = startTimeMark.plus(ttl)
        }
    }

    private fun isInDND(): Boolean {
        return try {
            val dndFrom = CoreInternal.sharedInstance().moduleDynamicConfig.getValue("pushAmpDDFrom") as Int
            val dndTo = CoreInternal.sharedInstance().moduleDynamicConfig.getValue("pushAmpDDTo") as Int
            val cal = Calendar.getInstance()
            val hourOfDay = cal.get(Calendar.HOUR_OF_DAY)

            CoreInternal.sharedInstance()?.L?.d("[PUSH_AMP] DnD from $dndFrom, DnDTo  $dndTo, hourOfDay $hourOfDay, DND APPLIED? ${(dndFrom + 1) > hourOfDay || hourOfDay >= dndTo}")
            // DND is off only for hours from dndFrom+1 up to, but not including, dndTo. For
            // example, with 8 and 22, hours 9 to 21 show messages, while 8 and 22 fall under DND.
            return !((dndFrom + 1) <= hourOfDay && hourOfDay < dndTo)
        } catch (e: Exception) {
            // If either setting is missing or is not an Int, the code treats the time as DND, so
            // messages are cached rather than shown.
            true
        }
    }

    internal fun displayMessage(
        data: Map<String, String>,
        ttl: Any?,
        messageDisplayedInThisSession: Boolean,
        app: Context
    ): Boolean {
        // Caches instead of showing when a message was already shown this run or DND applies. For
        // example, a ttl of 3600.0 expires one hour from now, and a null or non-Double ttl gets 28
        // days.
        if (messageDisplayedInThisSession || isInDND()) {
            //cache this
            val expiredDate = Calendar.getInstance()
            expiredDate.time = Date()
            try {
                if (ttl == null) {
                    expiredDate.add(Calendar.DATE, 28)
                } else {
                    expiredDate.add(Calendar.SECOND, ((ttl) as Double).toInt())
                }
            } catch (_: Exception) {
                expiredDate.add(Calendar.DATE, 28)
            }
            SharedPref.addCachedPushMessage(
                data["id"]?.let {
                    PushAmpCacheMessage(
                        it,
                        false,
                        expiredDate.time,
                        data
                    )
                },
                app,
                false
            )
        } else {
            var defaultPushIcon = app.applicationInfo.icon
            try {
                val appInfo: android.content.pm.ApplicationInfo = app.packageManager.getApplicationInfo(
                    app.packageName,
                    android.content.pm.PackageManager.GET_META_DATA
                )
                // If the manifest has no meta-data, assigning null to this non-null Bundle throws,
                // and the catch keeps the app icon.
                val bundle: android.os.Bundle = appInfo.metaData
                defaultPushIcon = bundle.getInt(
                    PushHandler.DEFAULT_PUSH_ICON_META,
                    app.applicationInfo.icon
                )
            } catch (_: Exception) { }

            // Uses the latest stored push channel, or the built-in channel name if none is stored,
            // and returns whether CoreProxy reports the message as displayed.
            return CoreProxy.displayMessage(
                app,
                data,
                SharedPref.getLatestPushChannel(app) ?: "INT_TMP_MARKETING_AMPLIFIER",
                defaultPushIcon,
                null
            )
        }
        // Reached only from the caching branch, so a cached message always counts as not shown.
        return false
    }
}
