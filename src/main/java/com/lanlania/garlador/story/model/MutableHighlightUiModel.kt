package com.lanlania.garlador.story.model

import androidx.compose.runtime.G_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.l0_2
import androidx.compose.runtime.n0
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.common.u_2
import unnamed.DerivedStateLambda

/**
 * key defaults to id.toString(), so models sharing an id share a key unless one is passed
 * explicitly.
 */
data class MutableHighlightUiModel(
    val id: Long, val key: String = id.toString(), val title: String, val nextHighlightId: Long?,
    val previousHighlightId: Long?,
    val storyIndex: l0_2, val stories: SnapshotStateList<StoryUiModel?>, val progress: G_2,
    val currentStory: G_2, val isCurrentHighlight: G_2, val isMute: G_2,
    val isFetchingHighlight: n0<Boolean?> = h1_2.i(false),
    val isBufferingVideo: () -> Boolean?, val isPlayingVideo: () -> Boolean?,
    val player: () -> u_2?) {
    val derivedState: G_2 = h1_2.f(DerivedStateLambda(this, 17))
    /**
     * HighlightLazyInitializer runs on the first read of lazyValue, after derivedState already
     * exists.
     */
    val lazyValue: Lazy<*> = lazy(HighlightLazyInitializer(this))
}
