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
    var purchasableStatusType: PurchasableMovieStatusType? = null
    var purchasableStatusMessage = ""
    var purchasableLastMessage = ""
    var purchasableErrorCode = ""
    var purchasableCanPurchase = true
    var purchasableUserBlocked = false
    var purchasableRetryEnabled = false
    var purchasableIsLoading = false
    var purchasableRemainingRetryMillis = 0L
    var purchasableRetryBlocked = false

    val _uiState = MutableStateFlow<PurchasableMovieUiState?>(null)
    val uiState: StateFlow<PurchasableMovieUiState?> = _uiState.asStateFlow()

    fun applyTimerResult(result: Result<Long>) {
        // Only a success updates the countdown. For example, 2500 becomes 3000 and 2000 becomes
        // 3000, so any non-negative input gives at least 1000.
        result.getOrNull()?.let { rawRemainingRetryMillis ->
            // Round up to the next whole second
            purchasableRemainingRetryMillis = (rawRemainingRetryMillis / 1_000L) * 1_000L + 1_000L
            // With Kotlin's truncating division, this is non-positive only for raw values of -1000
            // or less.
            purchasableRetryBlocked = purchasableRetryEnabled && purchasableRemainingRetryMillis <= 0L
        }
        // On failure, the countdown is cleared and state is emitted at once. A success never emits
        // here.
        result.exceptionOrNull()?.let {
            purchasableRetryBlocked = purchasableRetryEnabled
            purchasableRemainingRetryMillis = 0L
            purchasableIsLoading = false
            emitState()
        }
    }

    fun emitState() {
        // Fields are read when the launched coroutine runs, not when emitState is called.
        scope.launch {
            // While blocked the countdown reads 0; otherwise 3000 is added, so 3000 becomes 6000.
            _uiState.value = PurchasableMovieUiState(
                remainingRetryMillis = if (purchasableRetryBlocked) 0L else purchasableRemainingRetryMillis + 3_000L,
                statusType = purchasableStatusType ?: PurchasableMovieStatusType.None,
                isLoading = purchasableIsLoading,
                hasStatus = purchasableStatusType.isSet(),
                shouldShowRetryButton = !purchasableRetryBlocked && purchasableRemainingRetryMillis > 0L,
                shouldShowPurchaseButton = isPurchaseAllowed,
                shouldShowRetryLabel = purchasableRetryBlocked
            )
        }
    }
}
