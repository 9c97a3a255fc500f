/*
 * Base view model that turns API failures and critical HTTP codes into one-shot events, a
 * conflated refresh flow and an error-status state flow for screens to observe. It also gates work
 * on connectivity through an injected NoInternetViewModel. Blocks run at once when its view can
 * retry; otherwise they are queued by key in the manager's pendingCallbacks and the no-internet
 * screen state is raised. resumePending later runs that queue and clears it.
 */
package com.lanlania.garlador.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.ErrorStatusCode
import com.garlador.model.base_model.NoInternetScreenState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import livedata.LiveValue
import nointernet.NoInternetViewModel
import org.koin.java.KoinJavaComponent

abstract class BaseViewModel : ViewModel() {

    protected var isActive: Boolean = false
    val errorMessage: LiveValue<String> = LiveValue<String>()

    // Unauthorized (401) scenario
    private val refreshChannel = Channel<Boolean>(Channel.CONFLATED)
    val refreshFlow = refreshChannel.receiveAsFlow()

    // Rate limit scenario
    val rateLimitEvent = LiveValue<Void>()

    val maintenanceEvent = LiveValue<Void>()

    val unknownErrorEvent = LiveValue<String?>()

    // Critical responses (401, 451)
    private val _errorStatus = MutableStateFlow<ErrorStatusCode>(ErrorStatusCode.NoErrorCode)
    val errorStatusFlow = _errorStatus.asStateFlow()

    fun checkCriticalResponseError(statusCode: Int?) {
        when (statusCode) {
            401 -> {
                viewModelScope.launch {
                    refreshChannel.send(true)
                }
            }

            451 -> {
                // Brand check: only the alternate brand shows the out-of-region state
                if ("mainbrand".contains("altbrand")) {
                    viewModelScope.launch { _errorStatus.value = ErrorStatusCode.JalnoVia }
                } else unknownErrorEvent.setValue(null)
            }
        }
    }

    /**
     * Status 429 only fires rateLimitEvent. Every other code fires either maintenanceEvent (20504)
     * or unknownErrorEvent, then publishes the exception message.
     */
    protected fun handleApiError(result: APIResult.Error) {
        when (result.statusCode) {
            429 -> rateLimitEvent.setValue(null)
            else -> {
                if (result.statusCode == 20504) maintenanceEvent.setValue(null)
                else unknownErrorEvent.setValue(null)
                errorMessage.setValue(result.e.message)
            }
        }
    }

    fun checkResponseError(result: APIResult<*>) {
        if (result is APIResult.Error) handleApiError(result)
    }

    /*  Make calls invoke only when we get connection */
    protected fun runWhenConnected(block: () -> Unit) {
        // If the manager has no view, both branches are skipped and the block is dropped, not
        // queued.
        val manager = noInternetManager
        if (manager.view?.canRetry() == true) block.invoke()
        else manager.view?.onRetry()
    }

    /**
     * Unlike runOrQueue, the offline branch queues fallback rather than block, so the retry path
     * runs different work than the online path.
     */
    fun runOrQueueWithFallback(block: () -> Unit, fallback: () -> Unit, key: String) {
        val manager = noInternetManager
        if (manager.view?.canRetry() == true) {
            block.invoke()
            manager.state.value = NoInternetScreenState(true, false)
        } else {
            manager.pendingCallbacks[key] = fallback
            manager.state.value = NoInternetScreenState(true, true)
        }
    }

    fun runOrQueue(key: String, block: () -> Unit) {
        val manager = noInternetManager
        if (manager.view?.canRetry() == true) {
            block.invoke()
            manager.state.value = NoInternetScreenState(true, false)
        } else {
            // A second call with the same key replaces the earlier queued block, so each key runs
            // at most once on resume.
            manager.pendingCallbacks[key] = block
            manager.state.value = NoInternetScreenState(true, true)
        }

    }

    /**
     * Resolved from Koin on first use, not at construction.
     */
    val noInternetManager: NoInternetViewModel by lazy {
        KoinJavaComponent.get(NoInternetViewModel::class.java)
    }

    fun resumePending(isRetry: Boolean) {
        val manager = noInternetManager
        if (manager.view?.canRetry() == true) {
            manager.state.value = NoInternetScreenState(false, false)
            // The no-internet state is reset before the queued callbacks run, and the map is
            // cleared only after all of them have run.
            manager.pendingCallbacks.forEach { (_, callback) -> callback.invoke() }
            manager.pendingCallbacks.clear()
        } else if (isRetry) manager.view?.onRetry()
    }

    override fun onCleared() {
        super.onCleared()
        noInternetManager.pendingCallbacks.clear()
    }
}
