/*
 * Sends a stored story to one of two listener methods, chosen by an int fixed at construction, and
 * returns Unit.
 */
package com.lanlania.garlador.story.ui.component.media_detail;

import com.lanlania.garlador.story.StoryActionListener;

import com.lanlania.garlador.story.model.StoryUiModel;

import dc.a_2;

import kotlin.Unit;

public final class StoryClickAction implements a_2 {
    public final int type;
    public final StoryActionListener callbacks;
    public final StoryUiModel story;

    public StoryClickAction(StoryActionListener storyActionListener, StoryUiModel storyUiModel, int i) {
        this.type = i;
        this.callbacks = storyActionListener;
        this.story = storyUiModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects onPrimaryAction; every other value, such as 1 or -1, falls to the default
        // branch and calls onSecondaryAction with the same story.
        switch (this.type) {
            case 0:
                this.callbacks.onPrimaryAction(this.story);
                return Unit.INSTANCE;
            default:
                this.callbacks.onSecondaryAction(this.story);
                return Unit.INSTANCE;
        }
    }
}
