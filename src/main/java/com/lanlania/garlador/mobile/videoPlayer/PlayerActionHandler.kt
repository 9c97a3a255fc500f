/*
 * Turns a tapped player control button into an action on the activity's view model. Each branch
 * reads view-model state at the moment of the tap. The episode, series and quality branches act or
 * navigate directly. The audio and subtitle branches build a list of MediaPlayerSettingItemModel
 * entries and send a navigation effect only when that list is non-empty. The previous-episode
 * branch changes shared controller state (lastPosition, pendingSeekMs, currentMediaId) before it
 * emits a load request, so the order of those steps matters.
 */
package com.lanlania.garlador.mobile.videoPlayer

import androidx.media3.common.MimeTypes
import com.lanlania.garlador.common_app.core.MediaPlayerStrategies
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.player_common.player_controller.model.MediaPlayerSettingItemModel
import app.player.effects.PlayerEffect
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import playbackutil.isAdaptive
import app.player.model.ChooseAudioSettingModel
import app.player.model.SeriesLiveDataModel
import app.compose.screens.PlayerControlButton
import zb.StringResources

/**
 * Implementing the function type lets an instance be passed straight to menuFromVisibility as its
 * (PlayerControlButton) -> Unit callback, as PlayerUiContent does.
 */
class PlayerActionHandler(val activity: VideoPlayerActivity) : (PlayerControlButton) -> Unit {

    override fun invoke(action: PlayerControlButton) {
        when (action) {
            is PlayerControlButton.LiveBlinking -> {}
            PlayerControlButton.LiveBrowser ->
                activity.viewModel.sendNavigationEvent(PlayerEffect.LiveBrowser)
            PlayerControlButton.NextEpisode -> {
                val p = activity.getCurrentPosition()
                activity.onSeekBy(p)
            }
            PlayerControlButton.PreviousEpisode -> {
                val vm = activity.viewModel
                // The watch-history logger is stopped before the previous episode is looked up;
                // the player is reset only once one is found (the reset drops the series preview).
                vm.stopAnalyticLogger()
                // castSession is nullable, so without a cast session nothing is cleared even for
                // the current stream.
                if (activity.isCurrentStream()) {
                    activity.castSession?.clearQueue()
                }
                activity.resetPlayerState()
                val episodeId = vm.currentMediaId.value
                val p = vm.playerState
                val seasonId = p.seasonId
                val seriesPreview = p.seriesPreview
                // This is -1 when there is no series preview or the season id is not in it. For
                // example, with seasons [S1, S2] and seasonId S2 it is 1.
                val seasonIndex = seriesPreview?.seasons?.indexOfFirst { it.seasonId == seasonId } ?: -1
                // getOrNull(-1) returns null, so an unknown season leaves previousEpisode null and
                // nothing is reloaded.
                val currentSeason = vm.playerState.seriesPreview?.seasons?.getOrNull(seasonIndex)
                // This is -1 when the episode is not in the season. That case also takes the else
                // branch below and jumps to the previous season's last episode.
                val episodeIndex = currentSeason?.episodes?.indexOfFirst { it.episodeId == episodeId } ?: -1
                // Falls back to the last episode of the previous season when at the first episode
                val previousEpisode = if (currentSeason == null) null
                else if (episodeIndex > 0) currentSeason.episodes.getOrNull(episodeIndex - 1)
                else {
                    // Example: S1 = [e1, e2], S2 = [e3, e4]. At e3 (index 0) this index is 0, so
                    // e2 is chosen. At e1 it is -1, getOrNull gives null, and no episode is
                    // loaded.
                    val previousSeasonIndex = seasonIndex - 1
                    val previousSeason = vm.playerState.seriesPreview?.seasons?.getOrNull(previousSeasonIndex)
                    // lastOrNull() gives null if the previous season has an empty episode list.
                    previousSeason?.episodes?.lastOrNull()
                }
                if (previousEpisode != null) {
                    vm.resetPlayer()
                    // Clearing the saved position and pending seek keeps the old episode's
                    // position from being applied to the new one.
                    vm.mediaController.lastPosition = -1L
                    vm.mediaController.pendingSeekMs = null
                    // The media id is updated before the emit, so anything reacting to the emitted
                    // pair sees the new current id.
                    vm.currentMediaId.update { previousEpisode.episodeId }
                    // emit suspends, so it is launched in viewModelScope. The pair's second
                    // element is always null here.
                    vm.viewModelScope.launch { vm.stateNextPlayDetailModelWhenError.emit(Pair(previousEpisode.episodeId, null)) }
                }
            }
            PlayerControlButton.SeriesBrowser -> {
                // Without a series preview, invoke returns early and no episode browser is opened.
                val p = activity.viewModel.playerState.seriesPreview?.let {
                    val seasonId = activity.viewModel.playerState.seasonId
                    val mediaId = activity.viewModel.playerState.mediaId
                    SeriesLiveDataModel(it, seasonId, mediaId)
                } ?: return
                activity.viewModel.sendNavigationEvent(PlayerEffect.Episodes(p))
            }
            PlayerControlButton.Audio -> {
                val vm = activity.viewModel
                val defaultAudioTitle = activity.getString(R.string.screen_player_default_audio_track_format)
                val items = when {
                    (vm.playerSource.isAdaptive) -> {
                        // Adaptive sources list the play detail's streams. The caption is both
                        // name and id, and an item is selected when its list index equals
                        // streamIndex.
                        if (vm.playDetail.value != null && vm.playDetail.value!!.streams != null)
                            vm.playDetail.value!!.streams!!.mapIndexed { index, streamDataModel ->
                                MediaPlayerSettingItemModel(
                                    name = streamDataModel.caption ?: "",
                                    id = streamDataModel.caption ?: "",
                                    isSelected = vm.playDetail.value?.streamIndex == index.toLong()
                                )
                            }
                        else
                            emptyList()
                    }
                    else -> {
                        val trackGroupProvider = vm.mediaController.trackGroupProvider
                        // The LOCAL strategy takes the language from the track provider. Other
                        // strategies read the player's current audio format, and use "" when there
                        // is no player or format.
                        val currentAudio = if (vm.mediaPlayerStrategy == MediaPlayerStrategies.LOCAL)
                            trackGroupProvider.language
                        else
                            trackGroupProvider.mediaController.player?.audioFormat?.language ?: ""
                        buildList {
                            // With no player, buildList gets no entries, items is empty, and no
                            // audio chooser is sent.
                            trackGroupProvider.mediaController.player?.currentTracks?.let { t ->
                                t.groups.forEach { g ->
                                    (0 until g.length).forEach { i ->
                                        val format = g.getTrackFormat(i)
                                        val mimeType = format.sampleMimeType ?: ""
                                        val language = format.language ?: ""
                                        val id = format.id ?: ""
                                        // Only audio tracks that have both a non-blank id and a
                                        // non-blank language are offered.
                                        if (MimeTypes.isAudio(mimeType) && !id.isBlank() && !language.isBlank()) {
                                            // Blank or missing labels fall back to the default
                                            // audio title. Every case-insensitive occurrence of
                                            // "AUDIO_NOT_DEFAULT" is removed, so
                                            // "audio_not_default English" becomes " English".
                                            val title = if (format.label != null && format.label!!.isNotBlank())
                                                if (format.label!!.startsWith("AUDIO_NOT_DEFAULT", true))
                                                    format.label?.replace("AUDIO_NOT_DEFAULT", "", true) ?: ""
                                                else format.label ?: ""
                                            else defaultAudioTitle
                                            // Tracks labelled AUDIO_NOT_DEFAULT are selected only
                                            // on an exact language match. Other tracks are also
                                            // selected when currentAudio is empty, so several
                                            // items can be selected at once.
                                            val selected = if (format.label != null && format.label!!.startsWith(
                                                    "AUDIO_NOT_DEFAULT",
                                                    true
                                                )
                                            ) currentAudio == language else currentAudio == language || currentAudio.isEmpty()
                                            // id and tag are both the language, so two tracks in
                                            // the same language produce items with the same id.
                                            add(MediaPlayerSettingItemModel(id = language, name = title, isSelected = selected, tag = language))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (items.isNotEmpty())
                    vm.sendNavigationEvent(
                        PlayerEffect.ChooseAudio(
                            ChooseAudioSettingModel(
                                title = StringResources.Resource(
                                    if (!vm.playerSource.isAdaptive) R.string.screen_media_player_chose_audio else R.string.screen_media_player_exo_track_selection_title_audio
                                ),
                                items = items
                            )
                        )
                    )
            }
            PlayerControlButton.Subtitle -> {
                val vm = activity.viewModel
                val noSubtitleTitle = activity.getString(R.string.tab_subtitle_off_title)
                val items = vm.subtitleTracks()
                // The first preferred text language is used. When there is no track selector or
                // the list is empty, the no-subtitle sentinel is used instead.
                val selectedId = vm.mediaController.trackGroupProvider.mediaController.trackSelector?.parameters?.preferredTextLanguages?.takeIf { it.isNotEmpty() }?.firstOrNull() ?: "media-player-no-subtitle"
                val finalItems = mutableListOf<MediaPlayerSettingItemModel>().apply {
                    // Item ids are list indexes as strings, so an item shows as selected only when
                    // selectedId is that exact index text, such as "0".
                    items.forEachIndexed { index, s ->
                        add(
                            MediaPlayerSettingItemModel(
                                id = "$index",
                                name = if ((s.label ?: "").contains(".")) (s.label ?: "").replace(".", "") else s.label ?: "",
                                isSelected = selectedId == "$index",
                                tag = s.languageCode
                            )
                        )
                    }
                }.takeIf { it.isNotEmpty() }?.apply {
                    add(
                        size,
                        MediaPlayerSettingItemModel(
                            id = "media-player-no-subtitle",
                            name = noSubtitleTitle,
                            isSelected = selectedId ==
                                "media-player-no-subtitle",
                            tag = "media-player-no-subtitle"
                        )
                    )
                }
                if (finalItems != null) {
                    vm.sendNavigationEvent(PlayerEffect.SubtitleSettings(ArrayList(finalItems)))
                }
            }
            is PlayerControlButton.VideoQuality -> {
                // The quality screen opens only while the view is bound and the quality state is
                // automatic. Otherwise the tap has no effect.
                if (activity.binding != null) {
                    val vm = activity.viewModel
                    if (vm.mediaController.trackGroupProvider.qualityState.value.isAuto) {
                        vm.sendNavigationEvent(PlayerEffect.VideoQuality)
                    }
                }
            }
        }
    }
}
