/*
 * Reads state from a HighlightViewModel on demand, and kind picks which value invoke returns.
 */
package com.lanlania.garlador.story;

import com.lanlania.garlador.story.logic.HighlightViewModel;
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel;
import com.lanlania.garlador.story.model.StoryUiModel;

import functions.Callback0;

import kotlin.collections.E_2;

public final class HighlightStateProvider implements Callback0 {
    public final int kind;
    public final HighlightViewModel viewModel;

    public HighlightStateProvider(HighlightViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        // Kind 0 yields a StoryUiModel or null, and every other kind yields a Boolean, so callers
        // must know which kind they built.
        switch (this.kind) {
            case 0:
                // Null is returned when hasNextHighlight holds no entry or the entry's b field is
                // null. Otherwise the highlight's currentStory callback runs on every call, so the
                // story is read fresh each time.
                E_2 entry = (E_2) this.viewModel.hasNextHighlight.getValue();
                if (entry != null) {
                    ImmutableHighlightUiModel immutableHighlightUiModel = (ImmutableHighlightUiModel) entry.b;
                    if (immutableHighlightUiModel != null) {
                        return (StoryUiModel) immutableHighlightUiModel.currentStory.invoke();
                    }
                }
                return null;
            default:
                HighlightViewModel highlightViewModel = this.viewModel;
                // The five conditions are joined with short-circuit or, so later states are read
                // only when earlier ones are false. Each Boolean is unboxed, so a null value in
                // any state that gets reached throws.
                return Boolean.valueOf(highlightViewModel.pagerState.k.a() || ((Boolean) highlightViewModel.isRetrying.getValue()).booleanValue() || ((Boolean) highlightViewModel.isLoadingMore.getValue()).booleanValue() || ((Boolean) highlightViewModel.gestureGuideDismissed.getValue()).booleanValue() || ((Boolean) highlightViewModel.isSwiping.getValue()).booleanValue());
        }
    }
}
