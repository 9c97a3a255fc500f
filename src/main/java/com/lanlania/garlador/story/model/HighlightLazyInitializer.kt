package com.lanlania.garlador.story.model

import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList

/**
 * The read-only view of a highlight for the screens: its stories as they stand and its states read
 * on each call.
 */
class HighlightLazyInitializer(private val model: MutableHighlightUiModel) : () -> ImmutableHighlightUiModel {
    override fun invoke() = ImmutableHighlightUiModel(
        model.id,
        model.key,
        model.title,
        ImmutableSnapshotList(model.stories),
        { model.progress.value },
        { model.currentStory.value },
        { model.isCurrentHighlight.value },
        { model.isMute.value },
        { model.derivedState.value },
        model.isPlayingVideo,
        model.player,
    )
}
