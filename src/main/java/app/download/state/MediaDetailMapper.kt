package app.download.state

import com.garlador.model.media.SingleDataModel
import util.formatNumber
import zb.StringResources

fun SingleDataModel.toDetailUiModel(
    isFreeBadgeVisible: Boolean,
    actorsName: String?,
    categories: String?,
    teaserText: String?
): MediaDetailUiModel {

    // -1 marks a missing age range, matching the model default.
    val ageRangeValue = mediaAgeRangeDataModel?.value ?: -1
    // Zero or negative values are treated as absent and left null. For example, year 0 shows
    // nothing, while 2020 becomes its formatted string.
    val releaseYear = year?.takeIf { it > 0 }?.toString()?.formatNumber()
    val likePercent = hit.takeIf { it > 0 }?.toString()?.formatNumber()
    // Only these two dubsType strings get a label. Any other value, including null, yields none.
    val dubbedTextRes = when (dubsType) {
        "ExclusiveDubs" -> StringResources.DownloadQuality(R.string.dubsType_ExclusiveDubs_label)
        "StudioDubs" -> StringResources.DownloadQuality(R.string.dubsType_StudioDubs_label)
        else -> null
    }


    // Fields not set here keep the model defaults.
    return MediaDetailUiModel(
        title = caption,
        logoUrl = logoImageURL,
        ageRangeValue = ageRangeValue,
        releaseYear = releaseYear,
        mediaDuration = mediaDuration,
        imdbScore = imdb,
        likePercent = likePercent,
        dubbedTextRes = dubbedTextRes,
        hasPersianSubtitle = hasPersianSubtitle,
        story = story,
        isFreeBadgeVisible = isFreeBadgeVisible,
        actorsName = actorsName,
        categories = categories,
        teaserText = teaserText
    )
}
