package sdk.main.core

import android.util.Base64
import com.gojek.mqtt.model.KeepAlive
import com.gojek.mqtt.model.MqttConnectOptions
import com.gojek.mqtt.model.ServerUri

/**
 * Where the SDK's MQTT broker is (from Config: mqttHost, mqttPort, mqttUsername, mqttPassword).
 * Without a host the client has nowhere to connect and reports a connect failure.
 */
data class MqttConfig(
    val host: String,
    val port: Int,
    val username: String?,
    val password: String?,
) {
    companion object {
        @JvmStatic
        fun get(): MqttConfig {
            val config = CoreInternal.sharedInstance().getConfig()
            return MqttConfig(config?.mqttHost ?: "", config?.mqttPort ?: 1883, config?.mqttUsername, config?.mqttPassword)
        }
    }
}

/**
 * The app id an app key stands for: the key's Base64 bytes folded big-endian into a number.
 */
internal fun String.getToAppId(): String? = try {
    var id = 0L
    for (b in Base64.decode(this, Base64.DEFAULT)) id = (id shl 8) + (b.toInt() and 0xFF)
    id.toString()
} catch (e: IllegalArgumentException) {
    null
}

/**
 * Options to connect to the configured broker as clientId (port 8883 is TLS).
 */
internal fun mqttConnectOptions(clientId: String): MqttConnectOptions {
    val config = MqttConfig.get()
    return MqttConnectOptions.Builder()
        .serverUris(listOf(ServerUri(config.host, config.port, if (config.port == 8883) "ssl" else "tcp")))
        .clientId(clientId)
        .userName(config.username ?: "")
        .password(config.password ?: "")
        .cleanSession(false)
        .keepAlive(KeepAlive())
        .build()
}
