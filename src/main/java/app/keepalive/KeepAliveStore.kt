/*
 * Keeps the keep-alive search state for the current network and stores it as JSON in
 * SharedPreferences, one entry per network under a type:name key. updateNetwork switches networks:
 * it resets the search, then restores the stored entry for the new network if there is one. When
 * the stored bounds differ from the configured ones, it restarts or partly clears that entry.
 * Callers change state directly and then call save, which writes under the key of the network
 * current at that moment.
 */
package app.keepalive

import android.content.SharedPreferences
import app.keepalive2.KeepAliveConfig
import app.notification.NotificationParams
import com.google.gson.Gson
import io.sentry.internal.debugmeta.c_2
import java.util.Locale
import keepalive.persistence.KeepAlivePersistenceModel

class KeepAliveStore(private val storage: c_2) {

    /**
     * The defaults search from 1 to 9 minutes in steps of 2. lastSuccessfulKA starts at -1, the
     * same value reset would give (1 - 2), so the first probe tries 1.
     */
    @Volatile
    var state: AdaptiveKeepAliveState = AdaptiveKeepAliveState(
        lastSuccessfulKA = -1,
        isOptimalKeepAlive = false,
        optimalKAFailureCount = 0,
        currentUpperBound = 9,
        currentStep = 2,
        currentNetworkType = -1,
        currentNetworkName = "",
        currentKA = -1,
        currentKAFailureCount = 0,
        probeCount = 0,
        convergenceTime = 0,
        lowerBound = 1,
        upperBound = 9,
        step = 2,
        optimalKeepAliveResetLimit = 10
    )

    /**
     * Example: type 1 on a network named wifi gives the key 1:wifi. updateNetwork has already
     * lowercased the name.
     */
    fun getKey(): String = "${state.currentNetworkType}:${state.currentNetworkName}"

    fun matches(cacheKeepAlive: KeepAliveConfig): Boolean =
        cacheKeepAlive.networkType == state.currentNetworkType &&
                cacheKeepAlive.networkName == state.currentNetworkName &&
                cacheKeepAlive.keepAliveMinutes == state.currentKA

    /**
     * Reports the last successful interval, not the trial in progress. With the default bounds
     * this is -1 until a result settles it.
     */
    fun snapshot(): KeepAliveConfig = KeepAliveConfig(
        networkType = state.currentNetworkType,
        networkName = state.currentNetworkName,
        keepAliveMinutes = state.lastSuccessfulKA
    )

    /**
     * Restarts the search within the configured bounds and keeps the network identity.
     * lastSuccessfulKA goes one step below lowerBound so that the first probe lands exactly on
     * lowerBound.
     */
    fun reset() {
        state = state.copy(
            lastSuccessfulKA = state.lowerBound - state.step,
            isOptimalKeepAlive = false,
            optimalKAFailureCount = 0,
            currentUpperBound = state.upperBound,
            currentStep = state.step,
            currentKA = -1,
            currentKAFailureCount = 0,
            probeCount = 0,
            convergenceTime = 0,
        )
    }

    fun updateNetwork(type: Int, name: String) {
        // Names that differ only in case share a key, and a repeated report for the same network
        // returns early without touching the search.
        val normalized = name.lowercase(Locale.getDefault())
        if (state.currentNetworkName == normalized && state.currentNetworkType == type) return
        // The reset comes before the identity change, so nothing from the previous network carries
        // over.
        reset()
        state = state.copy(currentNetworkType = type, currentNetworkName = normalized)
        val key = getKey()
        if (((storage.a as NotificationParams).preferences as SharedPreferences).contains(key)) {
            val json = ((storage.a as NotificationParams).preferences as SharedPreferences).getString(key, "")
            val persisted = (storage.c as Gson).b(KeepAlivePersistenceModel::class.java, json) as KeepAlivePersistenceModel
            // A stored currentUpperBound that is zero or negative falls back to the stored
            // configured upperBound.
            val upperBound = if (persisted.currentUpperBound > 0)
                persisted.currentUpperBound
            else
                persisted.upperBound
            // The stored step is the search's current step, because save writes currentStep into
            // it.
            state = state.copy(
                lastSuccessfulKA = persisted.lastSuccessfulKeepAlive,
                isOptimalKeepAlive = persisted.isOptimalKeepAlive,
                currentUpperBound = upperBound,
                currentStep = persisted.step,
                currentKA = persisted.underTrialKeepAlive,
                currentKAFailureCount = persisted.keepAliveFailureCount,
                probeCount = persisted.probeCount,
                convergenceTime = persisted.convergenceTime,
            )
            // Stored bounds no longer match the current configuration: restart the search
            if (persisted.upperBound != state.upperBound) {
                state = state.copy(
                    lastSuccessfulKA = state.lowerBound - state.step,
                    currentKA = -1,
                    currentKAFailureCount = 0,
                    isOptimalKeepAlive = false,
                    currentUpperBound = state.upperBound,
                    currentStep = state.step,
                    probeCount = 0,
                    convergenceTime = 0,
                )
            }
            // A changed lower bound clears only the settled flag and the counters, and restores
            // the configured step. lastSuccessfulKA and the cap are kept, so the next probe
            // continues from the stored success.
            if (persisted.lowerBound != state.lowerBound) {
                state = state.copy(isOptimalKeepAlive = false, currentStep = state.step, probeCount = 0, convergenceTime = 0)
            }
        } else {
            reset()
        }
    }

    fun save() {
        val key = getKey()
        // optimalKAFailureCount is not stored, so the reset in updateNetwork leaves it at 0 after
        // a switch.
        val model = KeepAlivePersistenceModel(
            lastSuccessfulKeepAlive = state.lastSuccessfulKA,
            underTrialKeepAlive = state.currentKA,
            keepAliveFailureCount = state.currentKAFailureCount,
            networkType = state.currentNetworkType,
            networkName = state.currentNetworkName,
            lowerBound = state.lowerBound,
            upperBound = state.upperBound,
            currentUpperBound = state.currentUpperBound,
            step = state.currentStep,
            isOptimalKeepAlive = state.isOptimalKeepAlive,
            probeCount = state.probeCount,
            convergenceTime = state.convergenceTime,
        )
        val json = (storage.c as Gson).toJson(model)
        val preferences = (storage.a as NotificationParams).preferences as SharedPreferences
        // A serialized form that is not a String aborts with IllegalArgumentException before
        // preferences are touched.
        if (json !is String) {
            throw IllegalArgumentException("This type is not supported")
        }
        // apply updates memory at once and writes to disk asynchronously, so this method does not
        // see a failed disk write.
        preferences.edit().putString(key, json).apply()
    }
}
