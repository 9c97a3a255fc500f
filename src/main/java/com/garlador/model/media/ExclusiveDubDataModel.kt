package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.DubbedType
import com.google.gson.annotations.SerializedName

/**
 * An item of the exclusive-dubs rows.
 */
data class ExclusiveDubDataModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    val slug: String?,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
    val dubsType: DubbedType? = DubbedType.ExclusiveDubs,
    val publishDate: String? = null,
    val unknownDatePublish: Boolean = false,
    val publishInFuture: Boolean = false,
) : MediaBaseModel()
