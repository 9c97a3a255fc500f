/*
 * Routes several callback interfaces through two untyped slots, delegate and topicState, whose
 * contents depend on the constructor. For sequence events they hold the listener to forward to and
 * a NetworkChecker. For subscribe callbacks they hold the connection context and the requested
 * topic map, and the results are split into subscribed and failed events. The no-argument form
 * holds two key-ordered rule maps for applyRules, the Int form a key mapper and a reserved-key set
 * for uniqueKey, and then replaces a completed task only when its result is 402.
 */
package app.mqtt2

import android.content.Context
import android.content.Intent
import androidx.compose.material3.J3
import app.tasks.CompletionResult
import app.tasks.EndSubscriptionButtonsContent
import app.navigation.helpers.ActionToken
import app.navigation.helpers.CommentInput
import evrilin.ComposeHelper
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.u1_2
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileUtils
import io.sentry.android.core.N_2
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import mqtt.ListenerRegistry
import mqtt.event.MqttEvent
import mqtt.event.MqttEventListener
import org.eclipse.paho.client.mqttv3.MqttException
import platform.PlatformChecks
import sequence.FilterCategoryUiState
import sequence.NetworkChecker
import sequence.SequenceEventListener
import wire.CardItem

class SubscriptionCallback : SequenceEventListener, CommentInput, EndSubscriptionButtonsContent {
    val delegate: Any?
    val topicState: Any?

    constructor(unusedDelegate: Any?, unusedTopicState: Any?) {
        this.delegate = unusedDelegate
        this.topicState = unusedTopicState
    }

    constructor(sequenceNumberListener: NetworkChecker, mqttEventListener: SequenceEventListener) {
        this.topicState = sequenceNumberListener
        this.delegate = mqttEventListener
    }

    constructor() {
        val sortedMap = TreeMap<Int, o_2>()
        this.delegate = sortedMap
        val sortedMap2 = TreeMap<Int, o_2>()
        this.topicState = sortedMap2
    }

    constructor(variant: Int) {
        val keyMapper = J3(15)
        this.delegate = keyMapper
        this.topicState = HashSet<String>()
    }

    override fun onSequenceEvent(seq: Long, eventType: Int, payload: FilterCategoryUiState) {
        // With no listener set, the event is dropped, and the refetch below does not run either.
        val listener = delegate as SequenceEventListener?
        if (listener != null) {
            var adjustedEventType = eventType
            if (eventType == 2001) {
                // For type 2001 the local sequence number is logged and every controller listener
                // is asked to refetch before the event is forwarded.
                val checker = topicState as NetworkChecker
                val formatter = checker.logger
                N_2.f(formatter.tag, formatter.format(
                    "Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d",
                    arrayOf<Any?>(checker.localSequenceNumber)
                ))
                for (queueListener in checker.session.controller.listeners) {
                    queueListener.refetchSequenceNumber()
                }
                adjustedEventType = 2001
            }
            listener.onSequenceEvent(seq, adjustedEventType, payload)
        }
    }

    override fun onDelay(delaySeconds: Long) {
        val listener = delegate as SequenceEventListener?
        if (listener != null) {
            listener.onDelay(delaySeconds)
        }
    }

    override fun onSubscribeSuccess(token: ActionToken) {
        // Expects delegate to be the connection context and topicState the map of requested
        // topics; other contents fail at the casts.
        val context = delegate as AvatarDimens
        context.errorMessage.logInfo("MqttConnectionV2", "Subscribe successful. Connect Complete")
        val mqttContext = token.internalToken.userContext as MqttContext

        val successMap = LinkedHashMap<String, Any>()
        val failedMap = LinkedHashMap<String, Any>()
        val topics = token.internalToken.topics
        val topicData = topicState as Map<String, *>

        var idx = 0
        // Topics are matched to grantedQos by position. A missing response, or a QoS array shorter
        // than the topic list, leaves qosValue null, and the topic counts as subscribed. E.g.
        // topics [a, b] with grantedQos [1, 128] put a in successMap and b in failedMap. A topic
        // absent from topicData throws at the !! lookup.
        for (topic in topics) {
            val response = token.internalToken.response
            var qosValue: Int? = null
            if (response is CardItem) {
                qosValue = response.grantedQos?.getOrNull(idx)
            }
            // A granted QoS of 128 marks a rejected topic
            if (qosValue == 128) {
                failedMap[topic] = topicData[topic]!!
            } else {
                successMap[topic] = topicData[topic]!!
            }
            idx++
        }

        val eventHandler = context.eventTracker
        val startTimeNanos = mqttContext.startTimeNanos
        // Each non-empty group reports the milliseconds since the token's startTimeNanos.
        // Successes go straight to the registry's listener; failures go through
        // onTopicsSubscribeFailed with an MqttException of code 32204.
        if (successMap.isNotEmpty()) {
            val currentNanoTime = System.nanoTime()
            val connectionTimeMillis = TimeUnit.NANOSECONDS.toMillis(currentNanoTime - startTimeNanos)
            val eventDispatcher = eventHandler.dispatcher.owner as ListenerRegistry
            val mqttEvent = MqttEvent.TopicsSubscribed(successMap, connectionTimeMillis)
            val eventListener = eventDispatcher.delegate as MqttEventListener
            eventListener.onEvent(mqttEvent)
        }

        if (failedMap.isNotEmpty()) {
            val currentNanoTime = System.nanoTime()
            val connectionTimeMillis = TimeUnit.NANOSECONDS.toMillis(currentNanoTime - startTimeNanos)
            eventHandler.dispatcher.onTopicsSubscribeFailed(failedMap, MqttException(32204), connectionTimeMillis)
        }

        // Only successful topics become active; the monitor reset runs even when every topic
        // failed.
        context.subscriptionStore.activeTopics().addTopics(successMap)
        context.networkMonitor.reset()
    }

    override fun onSubscribeFailure(token: ActionToken, exception: Throwable) {
        val context = delegate as AvatarDimens
        // While the monitor allows a retry, the whole requested map is passed to retrySubscribe
        // with 10. Otherwise the failure is reported once, with the original exception, and the
        // scheduler is handed to configureOptions.
        if (context.networkMonitor.canRetry()) {
            val topics = topicState as Map<String, *>
            context.errorMessage.logVerbose("MqttConnectionV2", "Subscribe unsuccessful. Will retry again")
            context.scheduler.retrySubscribe(10L, topics)
        } else {
            val topics = topicState as Map<String, *>
            context.errorMessage.logVerbose("MqttConnectionV2", "Subscribe unsuccessful. Will reconnect again")
            val mqttContext = token.internalToken.userContext as MqttContext
            val eventHandler = context.eventTracker
            val startTimeNanos = mqttContext.startTimeNanos
            val currentNanoTime = System.nanoTime()
            val connectionTimeMillis = TimeUnit.NANOSECONDS.toMillis(currentNanoTime - startTimeNanos)
            eventHandler.dispatcher.onTopicsSubscribeFailed(topics, exception, connectionTimeMillis)
            EditProfileUtils.configureOptions(context.scheduler)
        }
    }

    // Appends "*" until the mapped key is not taken yet, then reserves it
    fun uniqueKey(rawKey: Any): String {
        val keys = topicState as HashSet<String>
        // Locking the set makes the check and the add one step, so two callers cannot reserve the
        // same key. E.g. when the mapper yields "id" and both "id" and "id*" are taken, the result
        // is "id**". Reserved keys are never removed here.
        synchronized(keys) {
            val extractor = delegate as (Any) -> String
            var key = extractor(rawKey)
            while (keys.contains(key)) {
                key += "*"
            }
            keys.add(key)
            return key
        }
    }

    fun applyRules(scope: u1_2, mqttPacket: com.google.android.gms.internal.measurement.c_2) {
        // The same wrapper instance is passed to every rule in both phases.
        val eventWrapper = b3_2(mqttPacket)
        // Phase 1: Try each function; revert if result 2 or -1
        val rules1 = delegate as TreeMap<Int, o_2>
        // TreeMap keys iterate in ascending order, so rules run by key. b is cloned before each
        // rule and restored when the result converts to 2 or is not an i_2; e.g. 2.0 reverts the
        // rule's changes and 1.0 keeps them.
        for (key in rules1.keys) {
            val previousState = mqttPacket.b.clone()
            val result = rules1[key]!!.e(scope, Collections.singletonList(eventWrapper))
            val resultInt = if (result is i_2) ComposeHelper.doubleToInt32(result.a) else -1
            if (resultInt == 2 || resultInt == -1) {
                mqttPacket.b = previousState
            }
        }
        // Phase 2: Run each function of the second map; results are ignored
        val rules2 = topicState as TreeMap<Int, o_2>
        // These rules get no snapshot, so nothing they change is restored.
        for (key in rules2.keys) {
            val result = rules2[key]!!.e(scope, Collections.singletonList(eventWrapper))
            if (result is i_2) {
                ComposeHelper.doubleToInt32(result.a)
            }
        }
    }

    override fun then(task: CompletionResult): Any? {
        if (PlatformChecks.isFallbackSupported()) {
            // The result must be an Int, or the cast fails. Only this case calls the messaging
            // helper with delegate and topicState; every other path returns the input task itself.
            if ((task.result() as Int) == 402) {
                val intent = topicState as Intent
                return com.google.firebase.messaging.k_2.a(delegate as Context, intent)
                    .continueWith(com.google.firebase.messaging.i_2.a, com.google.firebase.messaging.j_2.a)
            }
        }
        return task
    }
}
