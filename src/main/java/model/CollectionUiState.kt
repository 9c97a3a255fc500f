package model

import com.garlador.model.media.PostGroupDataModel

/**
 * Header state of a collection page, built from the selected post group (see ComputeLambda kind 6).
 * Screens read the derived names; compact (mobile) screens take the portrait variants.
 */
data class CollectionUiState(
    val isLoading: Boolean = false,
    val isPardis: Boolean = false,
    val imageLandscape: String? = null,
    val imagePortrait: String? = null,
    val backgroundTrailerPortraitImageUrl: String? = null,
    val backgroundTrailerLandscapeImageUrl: String? = null,
    val backgroundTrailerPortraitVideoUrl: String? = null,
    val backgroundTrailerLandscapeVideoUrl: String? = null,
    val advertisementText: String? = null,
    val alternativeImage: String? = null,
    val coverHorizontal: String? = null,
    val detailText: String = "",
    val logoImage: String? = null,
    val displayType: String? = null,
) {
    val title: String? get() = advertisementText
    val description: String get() = detailText
    val logo: String? get() = logoImage
    val coverUrl: String? get() = imageLandscape ?: coverHorizontal
    val mobileCoverUrl: String? get() = imagePortrait ?: alternativeImage
    val trailerUrl: String? get() = backgroundTrailerLandscapeVideoUrl
    val mobileTrailerUrl: String? get() = backgroundTrailerPortraitVideoUrl
    val trailerCoverUrl: String? get() = backgroundTrailerLandscapeImageUrl
    val mobileTrailerCoverUrl: String? get() = backgroundTrailerPortraitImageUrl
    /** Pardis pages show no description (the fragment gives them no description button). */
    val hideDescription: Boolean get() = isPardis
}

/** The header state of a post group's collection page (links in its description are reduced to their text). */
fun PostGroupDataModel.toCollectionUiState(isLoading: Boolean = false) = CollectionUiState(
    isLoading = isLoading,
    isPardis = slug == "pardis",
    imageLandscape = coverLandscape,
    imagePortrait = coverPortrait,
    backgroundTrailerPortraitImageUrl = backgroundTrailerPortraitImageUrl,
    backgroundTrailerLandscapeImageUrl = backgroundTrailerLandscapeImageUrl,
    backgroundTrailerPortraitVideoUrl = backgroundTrailerPortraitVideoUrl,
    backgroundTrailerLandscapeVideoUrl = backgroundTrailerLandscapeVideoUrl,
    advertisementText = caption,
    alternativeImage = imageURL,
    coverHorizontal = horizontalImageUrl,
    detailText = shortDescription.orEmpty().replace(Regex("<a\\b[^>]*>(.*?)</a>"), "$1"),
    logoImage = logoImageUrl,
    displayType = displayType,
)
