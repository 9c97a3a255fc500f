/*
 * Keeps one MQTT connection for the SDK and routes its messages into the in-app message and
 * dynamic config modules. init builds the client through initialiseCourier, connects it, and
 * subscribes to an app-wide config topic whose JSON payloads go to moduleDynamicConfig. User and
 * device ids feed a derived per-user topic, and the event handler mirrors the client's state into
 * mqttConnectionState. initIAM then watches both flows and re-subscribes the in-app message topic
 * whenever the client is connected. init must run before initIAM, since the client and courier
 * service are lateinit.
 */
package sdk.main.core

import android.app.Application
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.gojek.courier.Courier
import com.gojek.courier.Message
import com.gojek.courier.QoS
import com.gojek.mqtt.auth.Authenticator
import com.gojek.mqtt.client.MqttClient
import com.gojek.mqtt.client.config.v3.MqttV3Configuration
import com.gojek.mqtt.client.factory.MqttClientFactory
import com.gojek.mqtt.client.listener.MessageListener
import com.gojek.mqtt.client.model.ConnectionState
import com.gojek.mqtt.client.model.MqttMessage
import com.gojek.mqtt.event.EventHandler
import com.gojek.mqtt.event.MqttEvent
import com.gojek.mqtt.model.MqttConnectOptions
import com.gojek.workmanager.pingsender.WorkManagerPingSenderConfig
import com.gojek.workmanager.pingsender.WorkPingSenderFactory
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID
import sdk.main.core.ext.withHistory

/**
 * Coroutines launched here run on the main thread under a SupervisorJob, so a failing collector
 * does not cancel the other collectors started from this object.
 */
internal object MqttController : DefaultLifecycleObserver, CoroutineScope by CoroutineScope(Dispatchers.Main + SupervisorJob()) {

    private val isForeground = MutableStateFlow(false)

    private lateinit var app: Application
    private lateinit var mqttClient: MqttClient
    private lateinit var courierService: MqttCourierService

    private val userId = MutableStateFlow<String?>(null)
    private val deviceId = MutableStateFlow<String?>(null)
    /**
     * Derives the in-app topic from both ids; distinctUntilChanged stops an id update that yields
     * the same topic from causing another subscribe, and Eagerly sharing with a null start keeps
     * value readable before anything collects.
     */
    private val topic = combine(userId, deviceId) {
        u, d ->
        generateTopic(u, d)
    }.distinctUntilChanged().stateIn(this, SharingStarted.Eagerly, null).withHistory(this)

    private val mqttConnectionState = MutableStateFlow(ConnectionState.INITIALISED)
    /**
     * Every event, not just state-change events, copies the client's current state into
     * mqttConnectionState, and that flow is what initIAM watches. It reads mqttClient, so events
     * can only be handled once initialiseCourier has assigned it.
     */
    private val eventHandler: EventHandler = object : EventHandler {
        override fun onEvent(mqttEvent: MqttEvent) {
            CoreInternal.sharedInstance()?.L?.i("[MQTT_CONTROLLER] Connection: Received event: $mqttEvent")
            mqttConnectionState.value = mqttClient.getCurrentState()

            when (mqttEvent) {
                is MqttEvent.MqttConnectFailureEvent -> {
                    mqttEvent.exception?.printStackTrace()
                }
                else -> {}
            }
        }
    }

    private fun initialiseCourier() {

        val eventHandler1 = eventHandler
        // Returns options built from the given ones through newBuilder with nothing set, and
        // ignores forceRefresh.
        val mqttConfig = object : Authenticator {
            override fun authenticate(connectOptions: MqttConnectOptions, forceRefresh: Boolean): MqttConnectOptions {
                return connectOptions.newBuilder().build()
            }
        }

        val pingSender = WorkPingSenderFactory.createMqttPingSender(
            app.applicationContext,
            WorkManagerPingSenderConfig(0)
        )
        val mqttClient = MqttClientFactory.create(
            app,
            MqttV3Configuration(
                mqttConfig,
                eventHandler1,
                pingSender
            )
        )
        this.mqttClient = mqttClient

        // Courier builds the service from the interface's @Subscribe methods.
        this.courierService = Courier(Courier.Configuration(mqttClient)).create(MqttCourierService::class.java)
    }

    /**
     * Each call starts a new collector in this object's scope that runs until the scope is
     * cancelled, so calling it twice on one flow doubles the work.
     */
    private fun <T> Flow<T>.invoke(action: suspend (T) -> Unit) {
        launch { collect { action(it) } }
    }

    private val compositeDisposable = CompositeDisposable()
    private fun generateMqttDeviceId() = generateMqttDeviceId(deviceId.value)
    /**
     * Uses plain let rather than ?.let, so the log line runs even without an app id. With app id X
     * and device id d1 the result is ANDROID_X_d1, and it is null if either part is missing.
     */
    private fun generateMqttDeviceId(
        deviceId: String?
    ) =
        CoreInternal.sharedInstance()?.getConfig()?.appKey?.getToAppId().let {
            CoreInternal.sharedInstance()?.L?.i("[MQTT_CONTROLLER] Connection: DEVICE ID: ANDROID_${it}_${deviceId}")
            if (it == null || deviceId == null) null else "ANDROID_${it}_$deviceId"
        }

    private fun generateTopic() = generateTopic(userId.value, deviceId.value)

    /**
     * A user id takes priority over a device id. With app id X, user 42 gives IN_APP/X/U42, only
     * device d1 gives IN_APP/X/Ad1, and a missing app id or both ids missing gives null.
     */
    private fun generateTopic(
        userId: String?,
        deviceId: String?
    ) =
        when {
            userId != null -> "U${userId}"
            deviceId != null -> "A${deviceId}"
            else -> null
        }.let {
            val appId = CoreInternal.sharedInstance()?.getConfig()?.appKey?.getToAppId()
            CoreInternal.sharedInstance()?.L?.i("[MQTT_CONTROLLER] Connection: TOPIC: IN_APP/${appId}/$it")
            if (appId == null || it == null) null else "IN_APP/${appId}/$it"
        }

    internal fun topicAndConnectionStateChanged(isFromTopic: Boolean) {
        CoreInternal.sharedInstance()?.L?.i("[MQTT_CONTROLLER] Connection: topicAndConnectionStateChanged....")
        // Does nothing unless connected. When the connection comes up later, the state collector
        // from initIAM calls this again.
        if (mqttConnectionState.value == ConnectionState.CONNECTED) {
            try {
                val topic = topic.value ?: return
                // Disposing the earlier Rx subscriptions first means only the newest topic's
                // stream delivers messages to moduleIAM.
                compositeDisposable.clear()

                compositeDisposable.add(
                    courierService.subscribe(topic).subscribe { message ->
                        CoreInternal.sharedInstance()?.L?.i("[MQTT_CONTROLLER] Connection: received: $message")
                        CoreInternal.sharedInstance().moduleIAM.updateMessages(listOf(message))
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var inited = false
    /**
     * The flag is set before any setup, so a later call returns at once even if this first run
     * threw partway through.
     */
    fun init(context: Context) {
        if (inited) {
            CoreInternal.sharedInstance()?.L?.i("[MQTT_CONTROLLER] Connection: initialized before!")
            return
        } else {
            inited = true
            CoreInternal.sharedInstance()?.L?.i("[MQTT_CONTROLLER] Connection: init connection ")
        }
        app = context.applicationContext as Application

        // The ids are set before the client is created so that generateMqttDeviceId can read
        // deviceId. If no device id can be built, a random clientId_ name is used instead.
        updateUserId(CoreInternal.sharedInstance()?.getUserId())
        updateDeviceId(CoreInternal.sharedInstance()?.getDeviceID())

        this.initialiseCourier()

        generateMqttDeviceId()
            .let { mqttDeviceId ->
                mqttClient.connect(mqttConnectOptions(mqttDeviceId ?: "clientId_${UUID.randomUUID()}"))
            }

        // Subscribed at QoS.TWO once per init, whatever the user or device. Its payloads never go
        // through courierService.
        val topic = CoreInternal.sharedInstance()?.getConfig()?.appKey?.getToAppId()?.let{ "APP_CONFIG/${it}" }

        topic?.let {
            CoreInternal.sharedInstance()?.L?.i("[MQTT_CONTROLLER] Connection: connect to config topic: $it")
            this.mqttClient.subscribe(Pair(it, QoS.TWO))
            this.mqttClient.addMessageListener(it, object: MessageListener {
                override fun onMessageReceived(mqttMessage: MqttMessage) {

                    try{
                        // A payload that is not Message.Bytes, or bytes that are not valid JSON,
                        // throws here and is only logged at debug level.
                        val res = (mqttMessage.message as Message.Bytes).value
                        val jsonObject = JSONObject(kotlin.text.String(res))
                        CoreInternal.sharedInstance().L.d("[MQTT_CONTROLLER] dynamic config received $jsonObject")
                        CoreInternal.sharedInstance().moduleDynamicConfig.updateDynamicConfigValues(jsonObject, false)

                    }catch (e: Exception){
                        CoreInternal.sharedInstance().L.d("[MQTT_CONTROLLER] dynamic config failed to parse ... ")

                    }
                }
            })
        }
    }

    /**
     * StateFlows give their current value to a new collector at once, so each collector triggers
     * one subscribe attempt at start and another on each later change.
     */
    fun initIAM() {
        topic.invoke {
            topicAndConnectionStateChanged(true)
        }

        mqttConnectionState.invoke {
            topicAndConnectionStateChanged(false)
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Setting the id re-derives topic through combine. A changed topic then re-subscribes through
     * the initIAM collector.
     */
    fun updateDeviceId(deviceId: String?) {
        CoreInternal.sharedInstance()?.L?.i("[MQTT_CONTROLLER] Connection: updatedDeviceId: $deviceId")
        this.deviceId.value = deviceId
    }

    fun updateUserId(userId: String?) {
        CoreInternal.sharedInstance()?.L?.i("[MQTT_CONTROLLER] Connection: updatedUserId: $userId")
        this.userId.value = userId
    }

    /**
     * Only records the foreground flag in isForeground.
     */
    fun onActivityResume() {
        isForeground.value = true

    }

    fun onActivityPaused() {
        isForeground.value = false
    }
}
