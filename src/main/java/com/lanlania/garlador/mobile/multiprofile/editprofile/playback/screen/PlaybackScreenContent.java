/*
 * Recomposition entry that redraws PlaybackSettingsItem with the title, the check and long-click
 * callbacks, the modifier, the legacy flag and the shape captured at construction.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.W_2;

import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class PlaybackScreenContent implements ComposeFunction2 {
    public final boolean $legacy;
    public final Function1 $onChecked;
    public final W_2 $shape;
    public final int $$changed;
    public final String title;
    public final Function1 onLongClick;
    public final Modifier modifier;

    /**
     * The arguments are forwarded in the same order they are taken here, followed by the Composer
     * and the normalized flags.
     */
    public PlaybackScreenContent(String title, Function1 onChecked, Function1 onLongClick, Modifier modifier, boolean legacy, W_2 shape, int changed) {
        this.title = title;
        this.$onChecked = onChecked;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.$legacy = legacy;
        this.$shape = shape;
        this.$$changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest changed bit, which Compose reads as forced, then lets updateChangedFlags
        // normalize the rest before the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);

        PlaybackSettingsItem.PlaybackSettingsItem(this.title, this.$onChecked, this.onLongClick, this.modifier, this.$legacy, this.$shape, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
