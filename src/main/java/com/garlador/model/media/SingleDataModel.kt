package com.garlador.model.media

import com.garlador.model.media.enums.PurchasableMovieStatusType

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.DubbedType
import com.google.gson.annotations.SerializedName

/**
 * The single-movie / single-series / single-episode page, with the viewer's favourite, like and
 * progress flags.
 */
data class SingleDataModel(
    val id: Long,
    val type: String?,
    val caption: String?,
    val slug: String? = null,
    val latinName: String? = null,
    @SerializedName("imageUrl") val imageURL: String? = null,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    val coverPortrait: String? = null,
    val coverLandscape: String? = null,
    @SerializedName("logoImageUrl") val logoImageURL: String? = null,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
    val dubsType: DubbedType? = DubbedType.None,
    val teaserText: String? = null,
    val shortDescription: String? = null,
    val story: String? = null,
    val productionYear: Int? = null,
    val imdbRate: Double? = null,
    val duration: Long? = null,
    val publishDate: String? = null,
    val unknownDatePublish: Boolean = false,
    val publishInFuture: Boolean = false,
    val mediaAgeRange: MediaAgeRangeDataModel? = null,
    val categories: List<Category>? = null,
    val casts: List<CastDataModel>? = null,
    val seasons: List<Season>? = null,
    val countries: String? = null,
    val languages: String? = null,
    val voiceList: List<String>? = null,
    val subtitleList: List<String>? = null,
    val trailerList: List<String>? = null,
    val slideImageList: List<String>? = null,
    val seriesId: Long? = null,
    val seriesCaption: String? = null,
    val episodeCaption: String? = null,
    val seasonId: Long? = null,
    val isFavorite: Boolean? = null,
    val likeState: String? = null,
    val percent: Int? = null,
    val position: Long? = null,
    val purchasableMovieStatus: PurchasableMovieStatusType? = null,
    val isMarketable: Boolean? = null,
    val rentDescription: String? = null,
    val price: Int? = null,
    val rentDuration: Int? = null,
    val episodeReleaseTime: String? = null,
)
