/*
 * Recomposition entry that redraws SettingsSwitchItem with the title, icon, checked state, click
 * callback, modifier, shape and content captured at construction. Every field is final, so a
 * redraw shows the captured values, and showing new values needs a new instance.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.W_2;

import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class PlaybackLayoutRenderer implements ComposeFunction2 {
    public final String $title;
    public final String $icon;
    public final boolean $checked;
    public final Function1 $onClick;
    public final Modifier $modifier;
    public final W_2 shape;
    public final ComposableLambdaImpl content;
    public final int $$changed;

    public PlaybackLayoutRenderer(String title, String icon, boolean checked, Function1 onClick, Modifier modifier, W_2 shape,
            ComposableLambdaImpl content, int changed) {
        this.$title = title;
        this.$icon = icon;
        this.$checked = checked;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.shape = shape;
        this.content = content;
        this.$$changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored changed flags, the bit Compose uses to force
        // recomposition, before updateChangedFlags normalizes the rest.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);

        SettingsSwitchItem.SettingsSwitchItem(this.$title, this.$icon, this.$checked, this.$onClick, this.$modifier, this.shape, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
