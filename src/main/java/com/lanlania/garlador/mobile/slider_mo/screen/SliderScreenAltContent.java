/*
 * Keeps all arguments of a slider screen call so the Compose runtime can replay
 * SliderScreenKt.sliderScreen through invoke. These are the modifier, pager state, settings list,
 * header, content, footer and overlay callbacks, two action callbacks and spacing. It makes the
 * same call, with the same arguments, as SliderScreenContent.
 */
package com.lanlania.garlador.mobile.slider_mo.screen;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList;

import functions.Callback0;
import functions.Callback1;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class SliderScreenAltContent implements ComposeFunction2 {
    public final Modifier modifier;
    public final PagerState pagerState;
    public final ImmutableSnapshotList settings;
    public final Callback1 header;
    public final ComposeFunction2 content;
    public final Callback1 footer;
    public final Callback1 overlay;
    /**
     * This callback and the next are handed to sliderScreen in field order, onFifth before
     * onForth. Swapping them still compiles, because both are Callback0.
     */
    public final Callback0 onFifth;
    public final Callback0 onForth;
    public final float spacing;
    public final int changed;

    /**
     * Header, footer and overlay are all Callback1, so their order here decides which slot each
     * fills.
     */
    public SliderScreenAltContent(Modifier modifier, PagerState pagerState, ImmutableSnapshotList settings, Callback1 header, ComposeFunction2 content, Callback1 footer, Callback1 overlay, Callback0 onFifth, Callback0 onForth, float spacing, int changed) {
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.settings = settings;
        this.header = header;
        this.content = content;
        this.footer = footer;
        this.overlay = overlay;
        this.onFifth = onFifth;
        this.onForth = onForth;
        this.spacing = spacing;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        Callback0 onForth = this.onForth;
        float spacing = this.spacing;
        // The composer comes from the replay, not from a stored field. changed | 1 sets bit 0 to
        // force the call, and updateChangedFlags adjusts the remaining bits.
        SliderScreenKt.sliderScreen(this.modifier, this.pagerState, this.settings, this.header, this.content, this.footer, this.overlay, this.onFifth, onForth, spacing, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
