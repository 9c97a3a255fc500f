/*
 * Holds the arguments of one trailer slide cover call: modifier, title, item id, slide index and
 * trailer helper. invoke runs SlideCoverKt.TrailerSlideCover again with those arguments and the
 * composer it is given.
 */
package com.lanlania.garlador.mobile.slider_mo.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class SlideCoverContent implements ComposeFunction2 {
    public final Modifier modifier;
    public final String title;
    public final long itemId;
    public final int index;
    public final SliderTrailerHelper player;
    public final int changed;

    public SlideCoverContent(Modifier modifier, String title, long itemId, int index, SliderTrailerHelper player,
            int changed) {
        this.modifier = modifier;
        this.title = title;
        this.itemId = itemId;
        this.index = index;
        this.player = player;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the flags are derived here. changed | 1 marks the restart as forced before
        // updateChangedFlags adjusts the other bits. Every other value, including the helper, goes
        // through as captured.
        SlideCoverKt.TrailerSlideCover(this.modifier, this.title, this.itemId, this.index, this.player, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
