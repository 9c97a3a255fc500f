package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.MediaRowType
import s7.b_2

data class MediaChannelDataModel(
    @b_2("id")
    val id: Int,
    @b_2("type")
    val type: MediaRowType = MediaRowType.Channel,
    @b_2("caption")
    val caption: String? = null,
    @b_2("slug")
    val slug: String? = null,
    @b_2("imageUrl")
    val imageUrl: String? = null,
    @b_2("publishDate")
    val publishDate: String? = null,
    @b_2("unknownDatePublish")
    val unknownDatePublish: Boolean = false,
    @b_2("publishInFuture")
    val publishInFuture: Boolean = false,
    @b_2("teaserText")
    val teaserText: String? = null,
    @b_2("coverPortrait")
    val coverPortrait: String? = null,
    @b_2("coverLandscape")
    val coverLandscape: String? = null,
    @b_2("startTime")
    val startTime: String? = null,
    @b_2("endTime")
    val endTime: String? = null,
    @b_2("mobilePoster")
    val mobilePoster: String? = null,
    @b_2("horizontalPosterImageUrl")
    val horizontalImageUrl: String? = null,

    ) : MediaBaseModel()
