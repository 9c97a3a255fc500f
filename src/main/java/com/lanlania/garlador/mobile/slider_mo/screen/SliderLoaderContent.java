/*
 * Saves a ticker call (pager state, long offset, nested content function) so that the Compose
 * runtime can repeat SliderTickerKt.ticker through invoke with a fresh composer.
 */
package com.lanlania.garlador.mobile.slider_mo.screen;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class SliderLoaderContent implements ComposeFunction2 {
    public final PagerState pagerState;
    public final long offset;
    public final ComposeFunction2 content;
    public final int changed;

    public SliderLoaderContent(PagerState pagerState, long offset, ComposeFunction2 content, int changed) {
        this.pagerState = pagerState;
        this.offset = offset;
        this.content = content;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        long offset = this.offset;
        ComposeFunction2 content = this.content;
        // The nested content is passed on without being invoked here. Only the flags change, with
        // bit 0 set to force the call.
        SliderTickerKt.ticker(this.pagerState, offset, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
