/*
 * A Runnable whose kind picks one of four actions on primary and secondary. Kind 0 runs a
 * continuation on a finished SimpleTask and completes the target with its result or failure. Kind
 * 1 applies a zzab status snapshot to the state of a u_2 and fires change callbacks. Kind 2 fills
 * an AtomicReference under its monitor and wakes one waiter. Any other kind unsubscribes a set of
 * topics through a SubscriptionManager's connection.
 */
package app.tasks

import castsupport.ValueUtils
import com.google.android.gms.cast.internal.zzab
import com.google.android.gms.cast.u_2
import com.google.android.gms.cast.v_2
import com.google.android.gms.measurement.internal.G_2
import com.google.android.gms.measurement.internal.h1_2
import com.google.android.gms.measurement.internal.v0_2
import com.google.android.gms.tasks.RuntimeExecutionException
import mqttclient.SubscriptionManager
import mqttconnection.RequestTimer
import mqttdispatch.ListenerHolder
import mqtt.event.MqttEvent
import mqtt.event.MqttEventListener
import mqttlisteners.UnsubscribeListener
import org.eclipse.paho.client.mqttv3.MqttException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

/**
 * primary and secondary are untyped; each branch of run casts them to the types its kind expects,
 * so a mismatched pair throws ClassCastException.
 */
class CallbackTask(val secondary: Any?, val kind: Int, val primary: Any?) : Runnable {

    /**
     * Puts the listener in primary and the status in secondary under kind 1, matching that
     * branch's casts.
     */
    constructor(listener: u_2?, status: zzab?) : this(status, 1, listener)

    /**
     * Kind 3 falls to the else branch of run, with the manager as primary and the topics as
     * secondary.
     */
    constructor(manager: SubscriptionManager?, topics: Set<*>) : this(topics, 3, manager)

    override fun run() {
        when (kind) {
            0 -> {
                val c1 = primary as SimpleTask
                // A canceled source cancels the target and never runs the continuation.
                if (c1.isCanceled()) {
                    (secondary as ContinuationRunner).target.cancel()
                } else {
                    val d: ContinuationRunner = secondary as ContinuationRunner
                    val result = try {
                        d.continuation.then(c1)
                    } catch (e: RuntimeExecutionException) {
                        // Unwraps the exception so the target gets the underlying Exception; a
                        // null cause, or a cause that is not an Exception, leaves the wrapper
                        // itself as the failure.
                        e.cause.let { cause ->
                            if (cause is Exception) {
                                d.target.setException(cause)
                            } else {
                                d.target.setException(e)
                            }
                        }
                        // Returning skips setResult, so the target is completed only once.
                        return
                    } catch (e: Exception) {
                        d.target.setException(e)
                        return
                    }
                    d.target.setResult(result)
                }
            }
            // Unqualified names in this block, such as m, o, p, q, r, s, f and w, resolve against
            // primary.a.
            1 -> with((primary as u_2).a) {
                val d = secondary as zzab
                val metadata = d.zze()
                val listener = w
                // The metadata callback depends only on ValueUtils.areEqual reporting a
                // difference; f does not force it.
                if (!ValueUtils.areEqual(metadata, m)) {
                    m = metadata
                    listener.onMetadataChanged(metadata)
                }
                var changed = false
                val volumeChange = d.zzb()
                // NaN readings are ignored, and only a difference above 1e-7 counts: 0.5 to
                // 0.50000001 is no change, while 0.5 to 0.6 is.
                if (!volumeChange.isNaN() && abs(volumeChange.toDouble() - o) > 1.0E-7) {
                    o = volumeChange.toDouble()
                    changed = true
                }
                val volumeFlag: Boolean = d.zzg()
                if (volumeFlag != p) {
                    p = volumeFlag
                    changed = true
                }
                v_2.z.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", changed, f)
                // Fires when either the volume level or the flag changed, or on every pass while f
                // is still true.
                listener?.takeIf { changed || f }?.onVolumeChanged()
                d.zza().isNaN()
                val activeInput: Int = d.zzc()
                // Both branches reset changed, so the active-input callback reflects only q and
                // not the earlier volume checks.
                if (activeInput != q) {
                    q = activeInput
                    changed = true
                } else changed = false
                v_2.z.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", changed, f)
                listener?.takeIf { changed || f }?.onActiveInputChanged(q)
                val standbyState: Int = d.zzd()
                if (standbyState != r) {
                    r = standbyState
                    changed = true
                } else changed = false
                v_2.z.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", changed, f)
                listener?.takeIf { changed || f }?.onStandbyStateChanged(r)
                // s is updated without any callback.
                if (!ValueUtils.areEqual(s, d.zzf())) {
                    s = d.zzf()
                }
                // Clearing f after every check means only the first status update forces all three
                // gated callbacks.
                f = false
            }
            2 -> {
                val ref = primary as AtomicReference<Any?>
                // Holding ref's monitor means a thread waiting on ref wakes only after set. The
                // finally block still notifies if computing the value throws, and then ref keeps
                // its old value.
                synchronized(ref) {
                    try {
                        val a1: v0_2 = (secondary as h1_2).a
                        ref.set(a1.g.i(a1.n().k(), G_2.P))
                    } finally {
                        (ref as java.lang.Object).notify()
                    }
                }
            }
            else -> with(primary as SubscriptionManager) {
                val topics: Set<*> = secondary as Set<*>
                val mqttConnection = connection

                // Nothing happens while disconnected or when topics is empty.
                if (mqttConnection.isConnected()) {
                    val dispatcher = mqttConnection.config.eventDispatcher
                    if (topics.isNotEmpty()) {
                        // This timestamp feeds both RequestTimer and the failure duration.
                        val nanoTime = System.nanoTime()
                        try {
                            mqttConnection.logger.debug("MqttConnectionV2", "Unsubscribing to topics: $topics")
                            val holder = dispatcher.listeners as ListenerHolder
                            // The attempt event reaches the listener before the client call, so it
                            // is sent even if unsubscribe then throws.
                            val event = MqttEvent.UnsubscribeAttempt(topics)
                            (holder.listener as MqttEventListener).onEvent(event)
                            // A null client throws NullPointerException here, and the
                            // MqttException handler below does not catch it.
                            val client = mqttConnection.mqttClient!!
                            val strArr = (topics as Collection<String>).toTypedArray()
                            client.unsubscribe(strArr, RequestTimer(nanoTime), UnsubscribeListener(mqttConnection, topics))
                        } catch (e: MqttException) {
                            val nanoTime2 = System.nanoTime()
                            // Reports elapsed milliseconds: a start at 1_000_000 ns and a failure
                            // at 5_000_000 ns give 4.
                            dispatcher.onUnsubscribeFailed(topics, e, TimeUnit.NANOSECONDS.toMillis(nanoTime2 - nanoTime))
                            mqttConnection.errorHandler.handleError(e, true)
                        }
                    }
                }
            }
        }
    }
}
