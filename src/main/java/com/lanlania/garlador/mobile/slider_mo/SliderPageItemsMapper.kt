/*
 * Turns preview data into slider page UI models, one per preview in the same order, and records
 * each preview in the helper's cache along the way. The helper supplies the free-button rule,
 * unique keys, time zones and the description switch. The mapper itself works out the release-date
 * text and the description from each preview's flags and type.
 */
package com.lanlania.garlador.mobile.slider_mo

import com.garlador.model.media.PreviewDataModel
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.utils.extension.formatTimeWithPrefix
import zb.StringResources
import zb.UiTextJoiner

class SliderPageItemsMapper(
    private val previewItems: List<PreviewDataModel>,
    private val sliderHelper: SliderHelper
) : (List<SliderPageItemUIModel>) -> List<SliderPageItemUIModel> {

    override fun invoke(result: List<SliderPageItemUIModel>): List<SliderPageItemUIModel> {
        return previewItems.map { preview ->
            sliderHelper.previewCache[preview.id] = preview
            // Time zones are fetched for every preview but are only used when a future publish
            // date is formatted.
            val timeZones = sliderHelper.configRepository.getTimeZones()
            val isPredicate = sliderHelper.shouldShowFreeButton(preview)
            val itemKey: String = sliderHelper.uniqueKeyGenerator.generateUniqueKey(preview.id)
            // publishInFuture takes precedence over unknownDatePublish, and a null flag counts as
            // false. When publishInFuture is true but publishDate is null, the text is built from
            // an empty string instead of being dropped.
            val publishInFutureTextUiModel: StringResources? = if (preview.publishInFuture == true) {
                val joinedText = preview.publishDate?.let {
                    it.formatTimeWithPrefix(
                        "زمان انتشار:",
                        timeZones
                    )
                } ?: ""
                UiTextJoiner.fromText(joinedText)
            } else if (preview.unknownDatePublish == true) {
                // A coming-soon string resource with no format arguments.
                StringResources.Resource(R.string.common_coming_soon_lower_case, *arrayOf<Any>())
            } else null

            // Play state, playable episode and trailer button start empty or hidden rather than
            // coming from the preview. The description is teaserText for Live and Channel,
            // shortDescription for Banner, and null for any other type.
            SliderPageItemUIModel(
                id = preview.id,
                key = itemKey,
                coverPortrait = preview.coverPortrait,
                coverLandscape = preview.coverLandscape,
                caption = preview.caption,
                logoImageURL = preview.logoImageURL,
                backgroundTrailerPortraitVideoUrl = preview.backgroundTrailerPortraitVideoUrl,
                backgroundTrailerLandscapeVideoUrl = preview.backgroundTrailerLandscapeVideoUrl,
                backgroundTrailerLandscapeImageUrl = preview.backgroundTrailerLandscapeImageUrl,
                backgroundTrailerPortraitImageUrl = preview.backgroundTrailerPortraitImageUrl,
                playButtonState = null,
                playableEpisode = null,
                isFreeContent = isPredicate,
                isPardisContent = preview.type == "PurchasableMovie",
                isTrailerButtonVisible = false,
                description = when (preview.type) {
                    "Live", "Channel" -> preview.teaserText
                    "Banner" -> preview.shortDescription
                    else -> null
                },
                publishInFutureText = publishInFutureTextUiModel,
                canShowDescription = sliderHelper.canShowDescription,
                teaserText = preview.teaserText,
                channelEndTime = preview.channelEndTime,
                channelStartTime = preview.channelStartTime,
                isChannelType = preview.type == "Channel"
            )
        }
    }
}
