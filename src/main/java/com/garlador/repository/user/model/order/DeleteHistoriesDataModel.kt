package com.garlador.repository.user.model.order

import com.google.gson.annotations.SerializedName

/**
 * One watch-history entry to remove, posted as a list to watch-histories/viewed.
 */
data class DeleteHistoriesDataModel(
    @SerializedName("mediaId")
    val mediaId: Long,
    @SerializedName("mediaType")
    val mediaType: String,
    @SerializedName("watchHistoryId")
    val watchHistoryId: String?
)
