/*
 * Holds the live state of one highlight: its story index, Compose state holders and neighbouring
 * highlight ids, plus one derived value and a lazily built ImmutableHighlightUiModel.
 */
package com.lanlania.garlador.story.model

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.common.Player
import unnamed.DerivedStateLambda

/**
 * key defaults to id as text, so two models with equal ids get equal keys unless a key is passed.
 */
data class MutableHighlightUiModel(
    val id: Long, val key: String = id.toString(), val title: String, val nextHighlightId: Long?,
    val previousHighlightId: Long?,
    val storyIndex: MutableIntState, val stories: SnapshotStateList<StoryUiModel>, val progress: State<Float>,
    val currentStory: State<StoryUiModel?>, val isCurrentHighlight: State<Boolean>, val isMute: State<Boolean>,
    val isFetchingHighlight: MutableState<Boolean?> = mutableStateOf(false),
    val isBufferingVideo: () -> Boolean?, val isPlayingVideo: () -> Boolean?,
    val player: () -> Player?) {
    val derivedState: State<Boolean> = derivedStateOf(DerivedStateLambda(this, 17))
    /**
     * Kotlin's default lazy builds the immutable model on first access and returns that same
     * instance afterwards.
     */
    val lazyValue: Lazy<ImmutableHighlightUiModel> = lazy(HighlightLazyInitializer(this))
}
