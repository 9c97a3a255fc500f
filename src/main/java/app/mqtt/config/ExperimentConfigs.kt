/*
 * Holds tuning values for an MQTT client. With the defaults, activity checks run every 62 seconds,
 * inactivity times out at 60, policy resets at 300, and incoming messages live 360 seconds.
 */
package app.mqtt.config

import com.gojek.mqtt.client.config.SubscriptionStore
import config.AdaptiveKeepAliveConfig

data class ExperimentConfigs(
    val subscriptionStore: SubscriptionStore = SubscriptionStore.PERSISTABLE,
    val adaptiveKeepAliveConfig: AdaptiveKeepAliveConfig? = null,
    val activityCheckIntervalSeconds: Int = 62,
    val inactivityTimeoutSeconds: Int = 60,
    val policyResetTimeSeconds: Int = 5 * 60,
    val incomingMessagesTTLSecs: Long = 6 * 60,
    val incomingMessagesCleanupIntervalSecs: Long = 60,
    val shouldUseNewSSLFlow: Boolean = false
)
