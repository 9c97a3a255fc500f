package com.garlador.repository.user.model.order

/**
 * One watch-history entry to delete; the server matches on watchHistoryId, else on mediaId.
 */
data class DeleteHistoriesDataModel(
    val mediaId: Long,
    val mediaType: String,
    val watchHistoryId: String?
)
