/*
 * Turns a SingleDataModel and some caller-supplied strings into a MediaDetailUiModel. Numbers are
 * passed through toPersianDigits, and zero or negative values become null so they are not shown.
 */
package app.download.state

import com.garlador.model.media.SingleDataModel
import com.lanlania.garlador.R
import com.lanlania.garlador.utils.extension.toPersianDigits
import zb.StringResources

fun SingleDataModel.toDetailUiModel(
    isFreeBadgeVisible: Boolean,
    actorsName: String?,
    categories: String?,
    teaserText: String?
): MediaDetailUiModel {

    // -1 stands for no age range, the same value as the UI model's default.
    val ageRangeValue = mediaAgeRange?.value ?: -1
    val releaseYear = productionYear?.takeIf { it > 0 }?.toString()?.toPersianDigits()
    val likePercent = percent?.takeIf { it > 0 }?.toString()?.toPersianDigits()
    // Matches on the enum constant's name; null or any other dubbing type gives no label.
    val dubbedTextRes = when (dubsType?.name) {
        "ExclusiveDubs" -> StringResources.Resource(R.string.dubsType_ExclusiveDubs_label)
        "StudioDubs" -> StringResources.Resource(R.string.dubsType_StudioDubs_label)
        else -> null
    }


    return MediaDetailUiModel(
        title = caption ?: "",
        logoUrl = logoImageURL,
        ageRangeValue = ageRangeValue,
        releaseYear = releaseYear,
        mediaDuration = duration?.takeIf { it > 0 }?.let { (it / 60).toString().toPersianDigits() },
        imdbScore = imdbRate?.toString()?.toPersianDigits(),
        likePercent = likePercent,
        dubbedTextRes = dubbedTextRes,
        hasPersianSubtitle = subtitleList.orEmpty().any { it.equals("fa", true) || it.equals("Persian", true) },
        story = story,
        isFreeBadgeVisible = isFreeBadgeVisible,
        actorsName = actorsName,
        categories = categories,
        teaserText = teaserText?.let { StringResources.Text(it) }
    )
}
