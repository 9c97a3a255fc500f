/*
 * Describes one channel entry that Gson maps from JSON through @SerializedName keys, and it
 * extends MediaBaseModel. Apart from id, every field has a Kotlin default for direct construction.
 */
package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.MediaRowType
import com.google.gson.annotations.SerializedName

/**
 * The type defaults to MediaRowType.Channel. Note that horizontalImageUrl reads the JSON key
 * "horizontalPosterImageUrl", not a key of its own name.
 */
data class MediaChannelDataModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: MediaRowType = MediaRowType.Channel,
    @SerializedName("caption")
    val caption: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("publishDate")
    val publishDate: String? = null,
    @SerializedName("unknownDatePublish")
    val unknownDatePublish: Boolean = false,
    @SerializedName("publishInFuture")
    val publishInFuture: Boolean = false,
    @SerializedName("teaserText")
    val teaserText: String? = null,
    @SerializedName("coverPortrait")
    val coverPortrait: String? = null,
    @SerializedName("coverLandscape")
    val coverLandscape: String? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("mobilePoster")
    val mobilePoster: String? = null,
    @SerializedName("horizontalPosterImageUrl")
    val horizontalImageUrl: String? = null,

    ) : MediaBaseModel()
