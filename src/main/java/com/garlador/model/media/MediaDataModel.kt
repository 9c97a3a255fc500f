package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.DubbedType
import com.google.gson.annotations.SerializedName

/**
 * One item of a paged media row (latest, most popular, category group...).
 */
data class MediaDataModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    val slug: String?,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val coverPortrait: String? = null,
    val coverLandscape: String? = null,
    @SerializedName("logoImageUrl") val logoImageURL: String? = null,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
    val unknownDatePublish: Boolean = false,
    val publishInFuture: Boolean = false,
    val publishDate: String? = null,
    val productionYear: Int? = null,
    val imdbRate: Double? = null,
    val teaserText: String? = null,
    val shortDescription: String? = null,
    val duration: Long? = null,
    val dubsType: DubbedType? = DubbedType.None,
    val hasPersianSubtitle: Boolean? = null,
    val ageRangeValue: Int? = null,
    val mediaAgeRange: MediaAgeRangeDataModel? = null,
    val categories: List<Category>? = null,
    val recommendId: String? = null,
    // For an episode, the series and the season it belongs to.
    val seriesId: Long? = null,
    val seasonId: Long? = null,
    // The subtitle and audio language a title starts with (the player's default choice).
    val defaultSubtitle: String? = null,
    val defaultLanguage: String? = null,
) : MediaBaseModel()
