package com.lanlania.garlador.mobile.slider_mo.screen;

import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;

import kotlin.Pair;

/**
 * Yields the slide position paired with its trailer video URL.
 */
public final class SliderSelectionAction implements kotlin.jvm.functions.Function0<Pair<Integer, String>> {
    public final SliderPageItemUIModel item;
    public final int index;
    public final boolean useTitle;

    public SliderSelectionAction(SliderPageItemUIModel item, int index, boolean useTitle) {
        this.item = item;
        this.index = index;
        this.useTitle = useTitle;
    }

    @Override
    public final Pair<Integer, String> invoke() {
        SliderPageItemUIModel item = this.item;
        // A null item gives a null URL but still returns the index. useTitle (compact window)
        // chooses the portrait trailer over the landscape one.
        String text = item != null ? useTitle ? item.getBackgroundTrailerPortraitVideoUrl() : item.getBackgroundTrailerLandscapeVideoUrl() : null;
        Integer position = index;
        return new Pair<>(position, text);
    }
}
