/*
 * Keeps two untyped state slots whose meaning is set by the constructor used, and each method
 * casts them to the shape it expects. With type 3 the slots hold a name-to-handler table, filled
 * by registerFunction, and a fallback handler, which executeFunction consults. Any other type
 * gives two RemoveAction node sets that refreshNode fills and hasPending reads. When stateA holds
 * the connection context, onConnectionLost schedules a reconnect and reports a ConnectionLost
 * event. Calling a method on an instance built by a non-matching constructor fails at its cast.
 */
package app.mqtt2

import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TreeSet
import app.util2.CompatUtils
import evrilin.ComposeHelper
import com.google.android.gms.internal.measurement.A_2
import com.google.android.gms.internal.measurement.D_2
import com.google.android.gms.internal.measurement.E_2
import com.google.android.gms.internal.measurement.F_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.internal.measurement.x_2
import com.google.android.gms.internal.measurement.y_2
import com.google.android.gms.internal.measurement.zzbl
import layout.RemoveAction
import mqtt.ListenerRegistry
import mqtt.event.MqttEvent
import mqtt.event.MqttEventListener
import netinfo.NetworkInfoUtils
import netstate.NetworkTypeProvider
import org.eclipse.paho.client.mqttv3.MqttException
import store.StoreBackend
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

class MqttHandlers {
    /**
     * Depending on the constructor this is the given value, the StoreBackend, the function table
     * or the active node set; stateB likewise holds the given value, a synchronized map, the
     * fallback handler or the pending set.
     */
    val stateA: Any?
    val stateB: Any?

    constructor(stateA: Any?, stateB: Any?) {
        this.stateA = stateA
        this.stateB = stateB
    }

    constructor(helper: StoreBackend) {
        this.stateB = Collections.synchronizedMap(HashMap<Any, Any>())
        this.stateA = helper
    }

    constructor(type: Int) {
        if (type == 3) {
            // Function registry keyed by operation name; v_2(1) handles names without an entry
            this.stateA = HashMap<String, w_2>()
            this.stateB = v_2(1)
            val commentTitle = v_2(0)
            // v_2(0) is registered first, so if a later group lists the same operation name, the
            // later entry replaces this one in the map.
            registerFunction(commentTitle)

            // Each group is one handler object whose list a names the operations it serves;
            // registerFunction maps every listed name to that same object, e.g. both EQUALS and
            // LESS_THAN resolve to this x_2 instance.
            val listSaverScope = x_2()
            listSaverScope.a.add(zzbl.EQUALS)
            listSaverScope.a.add(zzbl.GREATER_THAN)
            listSaverScope.a.add(zzbl.GREATER_THAN_EQUALS)
            listSaverScope.a.add(zzbl.IDENTITY_EQUALS)
            listSaverScope.a.add(zzbl.IDENTITY_NOT_EQUALS)
            listSaverScope.a.add(zzbl.LESS_THAN)
            listSaverScope.a.add(zzbl.LESS_THAN_EQUALS)
            listSaverScope.a.add(zzbl.NOT_EQUALS)
            registerFunction(listSaverScope)

            val controlFlow = y_2()
            controlFlow.a.add(zzbl.APPLY)
            controlFlow.a.add(zzbl.BLOCK)
            controlFlow.a.add(zzbl.BREAK)
            controlFlow.a.add(zzbl.CASE)
            controlFlow.a.add(zzbl.DEFAULT)
            controlFlow.a.add(zzbl.CONTINUE)
            controlFlow.a.add(zzbl.DEFINE_FUNCTION)
            controlFlow.a.add(zzbl.FN)
            controlFlow.a.add(zzbl.IF)
            controlFlow.a.add(zzbl.QUOTE)
            controlFlow.a.add(zzbl.RETURN)
            controlFlow.a.add(zzbl.SWITCH)
            controlFlow.a.add(zzbl.TERNARY)
            registerFunction(controlFlow)

            val logical = A_2()
            logical.a.add(zzbl.AND)
            logical.a.add(zzbl.NOT)
            logical.a.add(zzbl.OR)
            registerFunction(logical)

            val collectionCallbacks = D_2()
            collectionCallbacks.a.add(zzbl.FOR_IN)
            collectionCallbacks.a.add(zzbl.FOR_IN_CONST)
            collectionCallbacks.a.add(zzbl.FOR_IN_LET)
            collectionCallbacks.a.add(zzbl.FOR_LET)
            collectionCallbacks.a.add(zzbl.FOR_OF)
            collectionCallbacks.a.add(zzbl.FOR_OF_CONST)
            collectionCallbacks.a.add(zzbl.FOR_OF_LET)
            collectionCallbacks.a.add(zzbl.WHILE)
            registerFunction(collectionCallbacks)

            val commentViewContent = E_2()
            commentViewContent.a.add(zzbl.ADD)
            commentViewContent.a.add(zzbl.DIVIDE)
            commentViewContent.a.add(zzbl.MODULUS)
            commentViewContent.a.add(zzbl.MULTIPLY)
            commentViewContent.a.add(zzbl.NEGATE)
            commentViewContent.a.add(zzbl.POST_DECREMENT)
            commentViewContent.a.add(zzbl.POST_INCREMENT)
            commentViewContent.a.add(zzbl.PRE_DECREMENT)
            commentViewContent.a.add(zzbl.PRE_INCREMENT)
            commentViewContent.a.add(zzbl.SUBTRACT)
            registerFunction(commentViewContent)

            val others = F_2()
            others.a.add(zzbl.ASSIGN)
            others.a.add(zzbl.CONST)
            others.a.add(zzbl.CREATE_ARRAY)
            others.a.add(zzbl.CREATE_OBJECT)
            others.a.add(zzbl.EXPRESSION_LIST)
            others.a.add(zzbl.GET)
            others.a.add(zzbl.GET_INDEX)
            others.a.add(zzbl.GET_PROPERTY)
            others.a.add(zzbl.NULL)
            others.a.add(zzbl.SET_PROPERTY)
            others.a.add(zzbl.TYPEOF)
            others.a.add(zzbl.UNDEFINED)
            others.a.add(zzbl.VAR)
            registerFunction(others)
        } else {
            // Both sets start empty; refreshNode treats stateA as the active set and stateB as the
            // pending one.
            this.stateA = RemoveAction(8)
            this.stateB = RemoveAction(8)
        }
    }

    /**
     * With reason true the node goes into both sets; otherwise it is queued as pending only when
     * the active set does not already hold it.
     */
    fun refreshNode(node: LayoutNode, reason: Boolean) {
        val pending = stateB as RemoveAction
        val active = stateA as RemoveAction
        if (reason) {
            active.add(node)
            pending.add(node)
        } else if (!(active.nodes as TreeSet<LayoutNode>).contains(node)) {
            pending.add(node)
        }
    }

    fun onConnectionLost(exception: MqttException) {
        val context = stateA as AvatarDimens
        val errorMsg = "Connection Lost : " + exception.message
        context.errorMessage.logDebug(errorMsg)
        val manager = context.appContext.getSystemService("connectivity") as ConnectivityManager
        // Prefers the active network, then tries networkInfoOf with 0 and then with 1, each only
        // if the previous lookup returned null.
        var activeNetworkInfo: NetworkInfo? = manager.activeNetworkInfo
        if (activeNetworkInfo == null) {
            activeNetworkInfo = NetworkInfoUtils.networkInfoOf(manager, 0)
            if (activeNetworkInfo == null) {
                activeNetworkInfo = NetworkInfoUtils.networkInfoOf(manager, 1)
            }
        }
        // Any network type other than -1 fires the immediate trigger; the delayed reconnect below
        // is scheduled either way.
        if (NetworkInfoUtils.networkType(activeNetworkInfo) != -1) {
            context.reconnectTrigger.trigger()
        }
        val retryPolicy = context.retryPolicy
        // The policy's delay is multiplied by 1000 for scheduling, e.g. 5 becomes 5000, while the
        // unscaled 5 is what the event reports.
        val delaySeconds = retryPolicy.nextDelaySeconds()
        context.scheduler.scheduleReconnect(delaySeconds * 1000L)

        val tracker = context.eventTracker
        val connectionInfo = context.connectionInfo
        // Time since connectStartNanos; toMillis truncates, so 2,500,000 ns becomes 2 ms.
        val nanos = System.nanoTime() - context.connectStartNanos
        val millis = TimeUnit.NANOSECONDS.toMillis(nanos)

        val dispatcher = tracker.dispatcher
        val registry = dispatcher.owner as ListenerRegistry
        val courierException = CompatUtils.toCourierException(exception)
        // The reported network type comes from the registry's provider at this moment, not from
        // the NetworkInfo found above.
        val networkTypeProvider = registry.state as NetworkTypeProvider
        val networkType = networkTypeProvider.currentNetworkType()
        val mqttEvent = MqttEvent.ConnectionLost(
            courierException,
            networkType,
            connectionInfo,
            delaySeconds,
            millis
        )
        val eventListener = registry.delegate as MqttEventListener
        eventListener.onEvent(mqttEvent)
    }

    fun hasPending(): Boolean {
        // True when either set still holds a node; false only when pending and active are both
        // empty.
        return !(((stateB as RemoveAction).nodes as TreeSet<LayoutNode>).isEmpty() &&
            ((stateA as RemoveAction).nodes as TreeSet<LayoutNode>).isEmpty())
    }

    /**
     * The scope check runs first for every value. Only a q_2 is dispatched: its name a selects a
     * handler from the table, or the stateB fallback when no entry exists, and that handler gets
     * the name, scope and argument list c. Any other p_2 is returned unchanged.
     */
    fun executeFunction(scope: u1_2, value: p_2): p_2 {
        ComposeHelper.checkScope(scope)
        if (value is q_2) {
            val cardItem = value
            val parameters = cardItem.c
            val functionsMap = stateA as HashMap<String, w_2>
            val functionName = cardItem.a

            val calledFunction: w_2 =
                if (functionsMap.containsKey(functionName)) functionsMap[functionName] as w_2 else stateB as v_2
            return calledFunction.a(functionName, scope, parameters)
        }
        return value
    }

    /**
     * Maps the string form of each operation in the handler's list to the handler, replacing any
     * existing entry for that name, so registration order decides the winner. stateA must already
     * be the HashMap.
     */
    fun registerFunction(commentTitle: w_2) {
        val entries = commentTitle.a
        val functionsMap = stateA as HashMap<String, w_2>
        val iterator = (entries as ArrayList<zzbl>).iterator()
        while (iterator.hasNext()) {
            functionsMap[iterator.next().zzb().toString()] = commentTitle
        }
    }
}
