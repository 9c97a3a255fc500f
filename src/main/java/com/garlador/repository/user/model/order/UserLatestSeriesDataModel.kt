package com.garlador.repository.user.model.order

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

/**
 * A series the profile follows, shown by its latest episode: a click plays episodeId.
 */
data class UserLatestSeriesDataModel(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("episodeId")
    val episodeId: Long? = null,
    @SerializedName("horizontalPosterImageUrl")
    val horizontalImageUrl: String? = null,
    @SerializedName("contentPlayAccessType")
    val contentPlayAccessType: ContentPlayAbleAccessType = ContentPlayAbleAccessType.None,
) : MediaBaseModel()
