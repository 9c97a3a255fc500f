package mqtt

import androidx.compose.runtime.X0_2
import clock.WallClock
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.gms.internal.measurement.C_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.u1_2
import core.EventStore
import core.MessageBus
import core.SchemaHelper
import core.StoreConfig
import core.StoreConfigFactory
import core.ValueSource
import deferred.LazyProvider
import mqtt.event.MqttEvent
import mqtt.event.MqttEventListener
import app.mqtt.events.MqttEventHandler
import inject.InjectUtil
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import trace.FrameTrace

/**
 * Two untyped slots whose meaning depends on the constructor and the interface method called. Each
 * method casts them to its own types.
 */
public class ListenerRegistry : Factory<Any>, MqttEventListener, C_2, FrameTrace {
    public var delegate: Any? = null
    public var state: Any? = null

    public constructor(delegate: Any?, state: Any?) {
        this.delegate = delegate
        this.state = state
    }

    override fun a(p: p_2): u1_2 {
        val name = this.state as String
        val builder = this.delegate as u1_2
        builder.i(name, p)
        return builder
    }

    /** Read-only subscriptions map. You cannot edit this directly. */
    @Synchronized
    public fun getSubscriptions(): Map<*, *> {
        // The first call copies state into an unmodifiable map and caches it in delegate. Later
        // changes to state are not reflected. Synchronized so only one copy is built.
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
        // A negative current index means there is no group, so only the delegate's frames are
        // returned. Otherwise this reader's frames are placed in front.
        if (current < 0) {
            return list
        }
        return (androidx.compose.runtime.tooling.a_2.a(reader, group, current, reader.F(current, reader.b)) as Collection<Any?>) + list
    }

    override fun get(): Any {
        val wallClock = WallClock()
        val uptimeClock = InjectUtil()
        val config = StoreConfigFactory.Holder.INSTANCE.get()
        val schema = (this.delegate as MessageBus).get()
        val provider = this.state as ValueSource
        // provider is reused when it is already a LazyProvider and wrapped otherwise.
        val lazyValue: LazyProvider = if ((provider as Any) is LazyProvider) {
            provider as LazyProvider
        } else {
            com.google.android.datatransport.runtime.dagger.internal.a_2(provider)
        }
        return EventStore(wallClock, uptimeClock, config as StoreConfig, schema as SchemaHelper, lazyValue)
    }

    override fun onEvent(mqttEvent: MqttEvent) {
        var event: MqttEvent = mqttEvent
        // Handlers run in list order, each receiving the previous one's output, and the final
        // event goes to delegate. CopyOnWriteArrayList lets iteration proceed while handlers are
        // added or removed.
        for (handler in state as CopyOnWriteArrayList<MqttEventHandler>) {
            event = handler.handle(event)
        }
        (delegate as MqttEventListener).onEvent(event)
    }

    public constructor(kind: Int) {
        when (kind) {

            // Kind 6 sets only state and leaves delegate null, so getSubscriptions builds its copy
            // on first use. Every other kind gets two concurrent maps.
            6 -> {
                this.state = HashMap<Any?, Any?>()
            }

            else -> {
                this.delegate = ConcurrentHashMap<Any?, Any?>()
                this.state = ConcurrentHashMap<Any?, Any?>()
            }
        }
    }

    public constructor()
}
