/*
 * Exposes ObserveHighlightStateKt$ObserveHighlightPagerState$1$1.pageDurationMillis as a
 * Function1. The argument is cast to ImmutableHighlightUiModel, so any other type throws a
 * ClassCastException.
 */
package com.lanlania.garlador.story;

import com.lanlania.garlador.story.model.ImmutableHighlightUiModel;

import functions.Function1;

public final class HighlightPagerStateMapper implements Function1 {
    public HighlightPagerStateMapper() {
    }

    @Override // functions.Function1
    public final Object invoke(Object immutableHighlight) {
        return ObserveHighlightStateKt$ObserveHighlightPagerState$1$1.pageDurationMillis((ImmutableHighlightUiModel) immutableHighlight);
    }
}
