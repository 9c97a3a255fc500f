package com.lanlania.garlador.mobile.singlepagesapp.adult

/**
 * Unblocks retry without emitting; emitUiState must run to publish the change.
 */
internal fun PurchasableMovieStateHolder.clearRetryLock() {
    retryLocked = false
}
