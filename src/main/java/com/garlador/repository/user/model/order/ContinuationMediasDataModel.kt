package com.garlador.repository.user.model.order

import com.garlador.model.MediaBaseModel
import com.google.gson.annotations.SerializedName

/**
 * One item of the continue-watching row. canPlay and canDownload are never sent by the server:
 * a click hands on a copy with canPlay set for a click on the item and canDownload set for a click
 * on its close icon.
 */
data class ContinuationMediasDataModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("caption")
    val caption: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("horizontalPosterImageUrl")
    val horizontalImageUrl: String? = null,
    @SerializedName("percent")
    val progressPercent: Int? = null,
    @SerializedName("watchHistoryId")
    val watchHistoryId: String? = null,
    @Transient
    val canPlay: Boolean = false,
    @Transient
    val canDownload: Boolean = false,
) : MediaBaseModel()
