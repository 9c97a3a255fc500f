/*
 * Holds two untyped fields, delegate and state, whose roles depend on the method called. The uses
 * are: an event pipeline, a lazily frozen subscriptions map, a builder step, a frame-list merge
 * and an event-store factory. ConnectionEventDispatcher delivers events through a registry's
 * delegate, and ServiceInvocationHandler reads delegate as a Method-to-StubKind map and state as
 * its lock object. Each method casts the fields to the types it needs, so an instance serves only
 * the methods matching how it was built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mqtt

import androidx.compose.runtime.X0_2
import com.google.android.datatransport.runtime.time.WallTimeClock
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.gms.internal.measurement.C_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.datatransport.runtime.dagger.Lazy
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager
import javax.inject.Provider
import mqtt.event.MqttEvent
import mqtt.event.MqttEventListener
import app.mqtt.events.MqttEventHandler
import com.google.android.datatransport.runtime.time.UptimeClock
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import trace.FrameTrace

public class ListenerRegistry : Factory<Any>, MqttEventListener, C_2, FrameTrace {
    public var delegate: Any? = null
    public var state: Any? = null

    public constructor(delegate: Any?, state: Any?) {
        this.delegate = delegate
        this.state = state
    }

    /**
     * Passes state, as a String name, together with p to the delegate's i, then returns that same
     * delegate.
     */
    override fun a(p: p_2): u1_2 {
        val name = this.state as String
        val builder = this.delegate as u1_2
        builder.i(name, p)
        return builder
    }

    /** Read-only subscriptions map. You cannot edit this directly. */
    @Synchronized
    public fun getSubscriptions(): Map<*, *> {
        // The first call copies state into a new HashMap wrapped as unmodifiable and caches it in
        // delegate, and @Synchronized makes concurrent first calls share one copy. Later changes
        // to state are not seen. This needs delegate to start as null, as with kind 6.
        if (this.delegate == null) {
            this.delegate =
                Collections.unmodifiableMap(HashMap(this.state as HashMap<Any?, Any?>))
        }
        return this.delegate as Map<*, *>
    }

    override fun frames(group: Int?): List<Any?> {
        val list = (this.delegate as FrameTrace).frames(null)
        val reader = this.state as X0_2
        val current = reader.v
        // A negative v means nothing is added, so only the delegate's frames are returned;
        // otherwise the entries computed for group come first, followed by the delegate's frames.
        if (current < 0) {
            return list
        }
        return (androidx.compose.runtime.tooling.a_2.a(reader, group, current, reader.F(current, reader.b)) as Collection<Any?>) + list
    }

    override fun get(): Any {
        val wallClock = WallTimeClock()
        val uptimeClock = UptimeClock()
        val config = EventStoreModule_StoreConfigFactory.storeConfig()
        val schema = (this.delegate as Provider<SchemaManager>).get()
        val provider = this.state as Provider<String>
        // provider is reused when it is already a Lazy and wrapped otherwise.
        val lazyValue: Lazy<String> = if ((provider as Any) is Lazy<*>) {
            provider as Lazy<String>
        } else {
            // DoubleCheck.lazy calls the provider at most once and caches the string it returns.
            DoubleCheck.lazy(provider)
        }
        return SQLiteEventStore(wallClock, uptimeClock, config, schema, lazyValue as Provider<String>)
    }

    override fun onEvent(mqttEvent: MqttEvent) {
        var event: MqttEvent = mqttEvent
        // Handlers run in list order, each receiving the previous handler's result, and with no
        // handlers the event passes unchanged. Iteration uses the CopyOnWriteArrayList snapshot,
        // so a handler added during dispatch applies from the next event.
        for (handler in state as CopyOnWriteArrayList<MqttEventHandler>) {
            event = handler.handle(event)
        }
        (delegate as MqttEventListener).onEvent(event)
    }

    public constructor(kind: Int) {
        when (kind) {

            6 -> {
                // Kind 6 leaves delegate null so that getSubscriptions can freeze state on first
                // use.
                this.state = HashMap<Any?, Any?>()
            }

            else -> {
                // Every other kind gets two ConcurrentHashMaps, which reject null keys and values.
                this.delegate = ConcurrentHashMap<Any?, Any?>()
                this.state = ConcurrentHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Leaves both fields null; they must be set before any method that casts them is called.
     */
    public constructor()
}
