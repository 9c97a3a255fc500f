/*
 * Holds the purchase and retry-timer fields for a purchasable movie and publishes them as a
 * PurchasableMovieUiState on a StateFlow. onTimerResult updates those fields from a timer result;
 * its success path does not emit, so emitUiState, which snapshots the fields in a coroutine on the
 * given scope, must be called afterwards.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.garlador.model.media.enums.PurchasableMovieStatusType
import com.garlador.model.media.enums.isSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PurchasableMovieStateHolder(
    val scope: CoroutineScope
) {
    var isInitialized = false
    var isPurchaseAllowed = false
    var status: PurchasableMovieStatusType? = null
    var statusMessage = ""
    var lastMessage = ""
    var lastErrorCode = ""
    var isIdle = true
    var isBlocked = false
    var retryEnabled = false
    var isSubmitting = false
    var remainingMillis = 0L
    var retryLocked = false

    val _uiState = MutableStateFlow<PurchasableMovieUiState?>(null)
    val uiState: StateFlow<PurchasableMovieUiState?> = _uiState.asStateFlow()

    fun onTimerResult(result: Result<Long>) {
        result.getOrNull()?.let { rawRemainingRetryMillis ->
            // Round up to the next whole second
            remainingMillis = (rawRemainingRetryMillis / 1_000L) * 1_000L + 1_000L
            retryLocked = retryEnabled && remainingMillis <= 0L
        }
        result.exceptionOrNull()?.let {
            // On failure the timer is dropped: retry locks if it was enabled, and submitting
            // stops.
            retryLocked = retryEnabled
            remainingMillis = 0L
            isSubmitting = false
            emitUiState()
        }
    }

    fun emitUiState() {
        // Fields are read when the launched coroutine runs, not when emitUiState is called.
        scope.launch {
            _uiState.value = PurchasableMovieUiState(
                remainingTimeMillis = if (retryLocked) 0L else remainingMillis + 3_000L,
                status = status ?: PurchasableMovieStatusType.None,
                hideDays = isSubmitting,
                showBadge = status.isSet(),
                showTimer = !retryLocked && remainingMillis > 0L,
                showTitle = isPurchaseAllowed,
                retry = retryLocked
            )
        }
    }
}
