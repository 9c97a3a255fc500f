package com.lanlania.garlador.mobile.slider_mo.screen;

import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;

import functions.Callback0;

import kotlin.Pair;

/**
 * Yields the slide position paired with its label text.
 */
public final class SliderSelectionAction implements Callback0 {
    public final SliderPageItemUIModel item;
    public final int index;
    public final boolean useTitle;

    public SliderSelectionAction(SliderPageItemUIModel item, int index, boolean useTitle) {
        this.item = item;
        this.index = index;
        this.useTitle = useTitle;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        SliderPageItemUIModel item = this.item;
        // A null item gives null text but still returns the index. useTitle chooses title over
        // secondaryTitle.
        String text = item != null ? useTitle ? item.title : item.secondaryTitle : null;
        Integer position = index;
        return new Pair<>(position, text);
    }
}
