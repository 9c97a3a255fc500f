/*
 * Defers a lookup: invoke boxes the stored index, passes it to itemProvider and casts the result
 * to ImmutableHighlightUiModel, which throws if the provider returns another type.
 */
package com.lanlania.garlador.story.ui;

import com.lanlania.garlador.story.model.ImmutableHighlightUiModel;

import functions.Callback0;
import functions.Function1;

public final class HighlightItemSupplier implements Callback0 {
    public final Function1 itemProvider;
    public final int index;

    public HighlightItemSupplier(Function1 itemProvider, int index) {
        this.itemProvider = itemProvider;
        this.index = index;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        return (ImmutableHighlightUiModel) this.itemProvider.invoke(Integer.valueOf(this.index));
    }
}
