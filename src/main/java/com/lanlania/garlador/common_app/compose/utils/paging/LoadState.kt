package com.lanlania.garlador.common_app.compose.utils.paging

/**
 * State of a pagination load.
 */
sealed class LoadState {
    // No load in progress.
    data object Idle : LoadState()

    // Refresh in progress.
    data object LoadingRefresh : LoadState()

    // Loading more items.
    data object LoadingMore : LoadState()

    /** Load failed with [e]. */
    data class Failure(val e: Exception) : LoadState()
}
