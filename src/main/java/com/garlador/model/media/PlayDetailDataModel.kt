package com.garlador.model.media

const val VIDEO_THUMBNAIL_TEXT_KEY = "thumbnail"

val PlayDetailDataModel.firstAbsolutePath: String?
    get() = absolutePath ?: streams?.firstOrNull()?.absolutePath

val PlayDetailDataModel.firstExcludeAudioAbsolutePath: String?
    get() = excludeAudioAbsolutePath ?: streams?.firstOrNull()?.excludeAudioAbsolutePath

/**
 * Falls back from a valid streamIndex, to the first isDefault stream, to the first stream, then to
 * an empty model, so it never returns null.
 */
fun PlayDetailDataModel.getStreamOrDefault(): PlayStreamDataModel {
    val streams = streams.orEmpty()
    val streamIndex = streamIndex?.toInt()
    if (streamIndex != null && streamIndex in streams.indices) {
        val streamByIndex = streams[streamIndex]
        if (streamByIndex != null) return streamByIndex
    }
    val streamDefault = streams.firstOrNull { it.isDefault == true }
    if (streamDefault != null) return streamDefault
    streams.firstOrNull()?.let { return it }
    return PlayStreamDataModel()
}

fun PlayDetailDataModel?.thumbnailTrack(): TrackDataModel? {
    val thumbnailTracks = this?.tracks.orEmpty()
        .filter { it.kind == VIDEO_THUMBNAIL_TEXT_KEY }

    // A label of 400 wins over 200. Tracks with a missing or non-numeric label are skipped, and
    // null comes back when neither size is present.
    return thumbnailTracks
        .firstOrNull { ( it.label ?: return@firstOrNull false ).toIntOrNull() == 400 }
        ?: thumbnailTracks.firstOrNull { (it.label ?: return@firstOrNull false).toIntOrNull() == 200 }

}

/**
 * What the player needs to start a media: the stream addresses, side tracks and the last position.
 */
data class PlayDetailDataModel(
    val mediaId: Long?,
    val absolutePath: String?,
    val excludeAudioAbsolutePath: String? = null,
    var streamIndex: Long? = null,
    val streams: List<PlayStreamDataModel>? = null,
    val tracks: List<TrackDataModel>? = null,
    val duration: Long? = null,
    val position: Long? = null,
    // Where the end credits start, in seconds (the next-episode or related-titles page comes after it).
    val movieEndTime: Long? = null,
    val streamType: String? = null,
    val media: MediaDataModel? = null,
    // Ads: the ad document's address (blank: no ads), the countdown shown before an ad and how
    // long before a mid-roll it may start, in seconds.
    val commercialUrl: String? = null,
    val countdownBeforeAdsSec: Int? = null,
    val adsMidRollPlayOffsetInSecond: Int? = null,
    // Traffic: how the operator bills this stream (None, Free, HalfPrice, FullPrice) and which
    // operator the viewer is on.
    val trafficConsumptionType: String? = null,
    val internetProvider: String? = null,
    // Watch-time policy: whether the player reports the watched time while playing, and how often.
    val pingContinue: Boolean? = null,
    val pingIntervalInSecond: Long? = null,
    // The question campaign that runs along this media (none: no questions).
    val interactivePlayer: QuestionCampaignModel? = null,
    // Why this play may not start: the profile's policy (with its title and message), another
    // device already streaming on the account, a title that needs an account, no access to pay for.
    val profilePolicyPlayable: Boolean? = null,
    val profilePolicyTitle: String? = null,
    val profilePolicyMessage: String? = null,
    val concurrentValidity: Boolean? = null,
    val loginRequired: Boolean? = null,
    val hasBillingAccess: Boolean? = null,
)
