/*
 * Builds a fresh ImmutableHighlightUiModel from a MutableHighlightUiModel each time invoke runs.
 */
package com.lanlania.garlador.story.model;

import collections.CardItem;

import functions.Callback0;

public final class HighlightUiModelFactory implements Callback0 {
    public final MutableHighlightUiModel model;

    public HighlightUiModelFactory(MutableHighlightUiModel model) {
        this.model = model;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        // Id, key, title, isPlayingVideo and player are passed as they are, and stories go through
        // CardItem.toImmutableSnapshotList. The five state fields from progress to derivedState
        // are each wrapped in their own MutableHighlightUiModel$immutableModel$2 class. The
        // argument order must match the ImmutableHighlightUiModel constructor.
        ImmutableHighlightUiModel immutableHighlightUiModel = new ImmutableHighlightUiModel(
                this.model.id,
                this.model.key,
                this.model.title,
                CardItem.toImmutableSnapshotList(this.model.stories),
                new MutableHighlightUiModel$immutableModel$2$1(this.model.progress),
                new MutableHighlightUiModel$immutableModel$2$2(this.model.currentStory),
                new MutableHighlightUiModel$immutableModel$2$3(this.model.isCurrentHighlight),
                new MutableHighlightUiModel$immutableModel$2$4(this.model.isMute),
                new MutableHighlightUiModel$immutableModel$2$5(this.model.derivedState),
                this.model.isPlayingVideo,
                this.model.player);
        return immutableHighlightUiModel;
    }
}
