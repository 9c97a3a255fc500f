/*
 * Searches for the longest keep-alive interval, in minutes, that holds on the current network. It
 * also acts as a completion callback that drops a pending request key and cancels its timeout.
 * getKeepAlive returns the settled value once the search is marked optimal; otherwise probe hands
 * out the next trial interval. onResult narrows the bounds after an interval fails, and every path
 * writes through KeepAliveStore and saves. Network changes arrive through NetworkCallback and
 * applyNetwork, which take the same monitor as getKeepAlive.
 */
package app.keepalive

import app.keepalive2.KeepAliveConfig
import app.modules.ModuleRegistry
import app.netmonitor.NetworkMonitor
import app.stats.KeepAliveStats
import app.tasks.CompletionListener
import app.tasks.CompletionResult
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture

class KeepAliveController : CompletionListener {
    // Shared by both constructors: either (rpc, request key, timeout) or (network registry, store, publisher)
    private val client: Any
    private val store: Any
    private val publisher: Any

    /**
     * Instances built this way serve only onComplete. Every other method casts store to
     * KeepAliveStore and would throw ClassCastException.
     */
    constructor(rpc: com.google.android.gms.cloudmessaging.a_2, key: String, timeout: ScheduledFuture<*>) {
        this.client = rpc
        this.store = key
        this.publisher = timeout
    }

    constructor(
        networkMonitor: NetworkMonitor,
        network: ModuleRegistry,
        store: KeepAliveStore,
        publisher: KeepAliveStats.Listener
    ) {
        this.client = network
        this.store = store
        this.publisher = publisher
        networkMonitor.addListener(NetworkCallback(this))
    }

    fun getKeepAlive(): KeepAliveConfig {
        synchronized(this) {
            val store = this.store as KeepAliveStore
            if (store.state.isOptimalKeepAlive) {
                return store.snapshot()
            }
            return probe()
        }
    }

    fun probe(): KeepAliveConfig {
        val store = this.store as KeepAliveStore
        // The next trial is one step above the last success, capped by the current upper bound.
        // After reset, lastSuccessfulKA is lowerBound - step, so with the defaults the first trial
        // is min(-1 + 2, 9) = 1.
        val next = kotlin.math.min(
            store.state.lastSuccessfulKA + store.state.currentStep,
            store.state.currentUpperBound
        )
        // Asking again for the same trial counts as one more failure of it. Moving to a new trial
        // leaves currentKAFailureCount unchanged.
        store.state =
            if (next == store.state.currentKA) {
                store.state.copy(currentKAFailureCount = store.state.currentKAFailureCount + 1)
            } else {
                store.state.copy(currentKA = next)
            }

        // After three repeats, the trial is treated as failed and passed to onResult. The
        // recursive getKeepAlive re-enters the monitor that is already held, since JVM monitors
        // are reentrant. Example with the defaults: trial 1 is requested three more times, then
        // onResult sees 1 == lowerBound and settles on 1.
        if (store.state.currentKAFailureCount >= 3) {
            onResult(
                KeepAliveConfig(
                    networkType = store.state.currentNetworkType,
                    networkName = store.state.currentNetworkName,
                    keepAliveMinutes = store.state.currentKA
                )
            )
            return getKeepAlive()
        }

        // Only trials actually handed out are counted. probeCount grows by one and convergenceTime
        // by the trial length, and both are reported once the search settles.
        store.state = store.state.copy(
            probeCount = store.state.probeCount + 1,
            convergenceTime = store.state.convergenceTime + store.state.currentKA
        )
        store.save()
        return KeepAliveConfig(
            networkType = store.state.currentNetworkType,
            networkName = store.state.currentNetworkName,
            keepAliveMinutes = store.state.currentKA
        )
    }

    /**
     * Narrows the search after the given interval did not hold. If that interval equals
     * lowerBound, nothing shorter remains, so the lower bound itself becomes the settled value.
     */
    fun onResult(cacheKeepAlive: KeepAliveConfig) {
        val store = this.store as KeepAliveStore
        if (cacheKeepAlive.keepAliveMinutes == store.state.lowerBound) {
            store.state = store.state.copy(
                lastSuccessfulKA = store.state.lowerBound,
                isOptimalKeepAlive = true,
                currentKAFailureCount = 0
            )
        } else {
            // The failed length and everything above it are ruled out. Example: a failure at 5
            // with lastSuccessfulKA 4 gives upper 4 and settles on 4. With lastSuccessfulKA 3, the
            // cap drops to 4 and the step halves from 2 to 1. With the step already at 1, the
            // state is left as it is.
            val upper = cacheKeepAlive.keepAliveMinutes - 1
            if (store.state.lastSuccessfulKA >= upper) {
                store.state = store.state.copy(
                    isOptimalKeepAlive = true,
                    currentUpperBound = upper,
                    currentKAFailureCount = 0
                )
            } else if (store.state.currentStep > 1) {
                store.state = store.state.copy(
                    currentUpperBound = upper,
                    currentStep = store.state.currentStep / 2,
                    currentKAFailureCount = 0
                )
            }
        }

        // Stats are published only once the search has settled, using snapshot's value. The save
        // below runs in every case.
        if (store.state.isOptimalKeepAlive) {
            (publisher as KeepAliveStats.Listener).report(
                store.snapshot().keepAliveMinutes,
                store.state.probeCount,
                store.state.convergenceTime
            )
        }
        store.save()
    }

    /**
     * Works only on instances from the first constructor. It removes the key from rpc.a while
     * holding rpc.a's monitor, then cancels the timeout without interrupting it if it is running.
     */
    override fun onComplete(result: CompletionResult) {
        val rpc = client as com.google.android.gms.cloudmessaging.a_2
        val key = store as String
        val future: Future<*> = publisher as ScheduledFuture<*>
        synchronized(rpc.a) {
            rpc.a.remove(key)
        }
        future.cancel(false)
    }

    companion object {
        /**
         * Holds the controller's monitor, the one getKeepAlive takes, so a network switch and a
         * getKeepAlive call never overlap.
         */
        fun applyNetwork(owner: KeepAliveController, type: Int, name: String) {
            synchronized(owner) {
                (owner.store as KeepAliveStore).updateNetwork(type, name)
            }
        }
    }
}
