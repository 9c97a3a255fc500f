/*
 * Returns a visibility value on demand, read either from a HighlightViewModel through
 * readVisibility or from a HighlightFragment's active visibility feature flag.
 */
package com.lanlania.garlador.story;

import com.lanlania.garlador.story.logic.HighlightViewModel;

import functions.Callback0;

public final class HighlightSupplier implements Callback0 {
    public final int kind;
    public final Object owner;

    /**
     * The owner's type must match kind, because invoke casts it without checking.
     */
    public HighlightSupplier(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        // kind 0 holds a HighlightViewModel, any other kind a HighlightFragment
        switch (this.kind) {
            case 0:
                return ObserveHighlightStateKt$ObserveHighlightState$1$1.readVisibility((HighlightViewModel) this.owner);
            default:
                return ((HighlightFragment) this.owner).getActiveVisibilityFeatureFlag();
        }
    }
}
