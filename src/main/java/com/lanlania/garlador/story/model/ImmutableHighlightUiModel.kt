/*
 * Holds a highlight's fixed fields and story list beside getter lambdas, so progress, current
 * story, mute, loading, playback and player are read only when called.
 */
package com.lanlania.garlador.story.model

import androidx.media3.common.Player
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList

data class ImmutableHighlightUiModel(
    val id: Long, val key: String, val title: String, val stories: ImmutableSnapshotList<StoryUiModel>,
    val progress: () -> Float?, val currentStory: () -> StoryUiModel?,
    val isCurrentHighlight: () -> Boolean?, val isMute: () -> Boolean?,
    val showLoading: () -> Boolean, val isPlayingVideo: () -> Boolean?,
    val player: () -> Player?)
