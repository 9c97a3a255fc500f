package com.lanlania.garlador.mobile.singlepagesapp.adult

/**
 * Unblocks retry without emitting; emitState must run to publish the change.
 */
internal fun PurchasableMovieStateHolder.clearRetryLock() {
    purchasableRetryBlocked = false
}
