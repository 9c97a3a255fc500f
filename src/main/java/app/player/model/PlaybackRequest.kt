/*
 * Represents a playback request as one of two cases, an ad item or a media UI model, so a when
 * expression over it can be exhaustive.
 */
package app.player.model

import playback.AdPlaybackItem
import player.model.PlaybackUiModel

sealed class PlaybackRequest() {
    data class AdPlayRequest(val model: AdPlaybackItem) : PlaybackRequest()
    data class MediaRequest(val model: PlaybackUiModel) : PlaybackRequest()
}
