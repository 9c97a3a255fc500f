/*
 * Builds a highlight UI model from a mutable story index and story list, which start at 0 and
 * empty and are changed by callers afterwards, plus caller-supplied lambdas. Every other field is
 * a Compose derived state over these, so it recomputes when the snapshot state it reads changes,
 * including any snapshot state read inside the lambdas. Progress adds finished stories to the
 * current story's watched share, but only while this highlight is the current one.
 */
package com.lanlania.garlador.story.model

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.common.Player

fun createMutableHighlightUiModel(
    key: String,
    id: Long,
    title: String,
    nextHighlightId: Long?,
    previousHighlightId: Long?,
    isMute: () -> Boolean,
    currentHighlightKey: () -> String,
    watchPercent: () -> Float,
    isPlayerBuffering: () -> Boolean,
    isPlayingStory: (StoryUiModel) -> Boolean,
    player: () -> Player,
): MutableHighlightUiModel {
    val storyIndex = mutableIntStateOf(0)

    val stories = mutableStateListOf<StoryUiModel>()

    val currentStory = derivedStateOf { getStoryAt(stories, storyIndex) }
    val isCurrentHighlight = derivedStateOf {
        isCurrentHighlightKey(currentHighlightKey, key)
    }
    val isCurrentStoryPlaying = derivedStateOf {
        isCurrentStoryPlaying(currentStory, isPlayingStory)
    }
    val isBufferingCurrentHighlight = derivedStateOf {
        isBufferingCurrentHighlight(isPlayerBuffering, isCurrentHighlight)
    }
    val progress = derivedStateOf {
        getProgress(storyIndex, stories, isCurrentHighlight, watchPercent)
    }
    val isMuteState = derivedStateOf {
        isMuted(isMute)
    }

    // Buffering and playing are passed as references to each derived state's value getter, so each
    // read gets the latest computed result.
    return MutableHighlightUiModel(
        id = id,
        key = key,
        title = title,
        nextHighlightId = nextHighlightId,
        previousHighlightId = previousHighlightId,
        storyIndex = storyIndex,
        stories = stories,
        progress = progress,
        currentStory = currentStory,
        isCurrentHighlight = isCurrentHighlight,
        isMute = isMuteState,
        isBufferingVideo = isBufferingCurrentHighlight::value,
        isPlayingVideo = isCurrentStoryPlaying::value,
        player = player,
    )
}

/**
 * An index outside the list, including any index while the list is empty, gives null instead of
 * throwing.
 */
private fun getStoryAt(
    stories: SnapshotStateList<StoryUiModel>,
    storyIndex: MutableIntState,
): StoryUiModel? = stories.getOrNull(storyIndex.intValue)

private fun isCurrentHighlightKey(
    currentHighlightKey: () -> String,
    key: String
): Boolean = currentHighlightKey() == key

/**
 * A null current story counts as not playing.
 */
private fun isCurrentStoryPlaying(
    currentStory: State<StoryUiModel?>,
    isPlayingStory: (StoryUiModel) -> Boolean
): Boolean = currentStory.value?.let(isPlayingStory) ?: false

private fun isBufferingCurrentHighlight(
    isPlayerBuffering: () -> Boolean,
    isCurrentHighlight: State<Boolean>
): Boolean = isPlayerBuffering() && isCurrentHighlight.value

private fun getProgress(
    storyIndex: MutableIntState,
    stories: SnapshotStateList<StoryUiModel>,
    isCurrentHighlight: State<Boolean>,
    watchPercent: () -> Float
) = calculateProgress(
    storyIndex.intValue,
    stories.size,
    isCurrentHighlight.value,
    watchPercent,
)

private fun isMuted(isMute: () -> Boolean): Boolean = isMute()

private fun calculateProgress(
    storyIndex: Int,
    storiesSize: Int,
    isCurrentHighlight: Boolean,
    watchPercent: () -> Float,
): Float {
    // Returning early avoids dividing by zero on an empty list.
    if (storiesSize == 0) return 0F
    val size = storiesSize.toFloat()
    // With index 2 of 4 stories and watchPercent 0.5 on the current highlight, the result is 0.5 +
    // 0.125 = 0.625.
    val watched = storyIndex / size
    // watchPercent is called only for the current highlight, so any other highlight shows finished
    // stories only.
    val currentWatched = if (isCurrentHighlight) watchPercent() / size else 0F
    return watched + currentWatched
}
