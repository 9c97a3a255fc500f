/*
 * Recomposition entry that redraws PlaybackOptionItem.OptionRow with the title, the enabled and
 * selected flags, the select callback, the modifier and the colors captured at construction.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen;

import androidx.compose.material3.N2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class PlaybackToggleRenderer implements ComposeFunction2 {
    public final String $title;
    public final boolean $selected;
    public final Callback0 $onSelect;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final N2_2 $colors;
    public final int $$changed;

    /**
     * The constructor takes enabled second and selected fifth, the same positions OptionRow
     * receives them in, so the two booleans must not be swapped at a call site.
     */
    public PlaybackToggleRenderer(String title, boolean enabled, Callback0 onSelect, Modifier modifier, boolean selected, N2_2 colors, int changed) {
        this.$title = title;
        this.$enabled = enabled;
        this.$onSelect = onSelect;
        this.$modifier = modifier;
        this.$selected = selected;
        this.$colors = colors;
        this.$$changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Forcing bit 0 of the changed flags makes the row redraw instead of being skipped as
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        boolean selected = this.$selected;
        N2_2 colors = this.$colors;

        PlaybackOptionItem.OptionRow(this.$title, this.$enabled, this.$onSelect, this.$modifier, selected, colors, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
