/*
 * Gives a slide its trailer player. invoke returns the helper's player only when the helper's
 * current index equals this slide's index and isReady is true; otherwise it returns null. For
 * example, index 2 gets null while currentIndex is 1, even when the player is ready.
 */
package com.lanlania.garlador.mobile.slider_mo.component;

import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper;

import functions.Callback0;

public final class CoverTrailerLookup implements Callback0 {
    public final SliderTrailerHelper trailerHelper;
    public final int index;

    public CoverTrailerLookup(SliderTrailerHelper trailerHelper, int index) {
        this.trailerHelper = trailerHelper;
        this.index = index;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        SliderTrailerHelper trailerHelper = this.trailerHelper;
        // Only the current slide gets the player, and only while it is ready
        return trailerHelper.currentIndex.getIntValue() == index && trailerHelper.isReady() ? trailerHelper.player : null;
    }
}
