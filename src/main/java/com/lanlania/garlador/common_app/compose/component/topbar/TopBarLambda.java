/*
 * Stores the inputs of a menu toolbar: modifier, a MenuToolbarUiModel, a colour, a visibility
 * flag, navigate, search and more callbacks, and a background colour. When invoked with a
 * composer, it calls TopBarKt.TopBar with them in that order. The changed mask gets its lowest bit
 * set, and the default mask is passed on untouched.
 */
package com.lanlania.garlador.common_app.compose.component.topbar;

import androidx.compose.runtime.R0_2;

public final class TopBarLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.h_2 $modifier;
    public final MenuToolbarUiModel $state;
    /**
     * $color and $backgroundColor are both long values. TopBar receives color right after the
     * state and backgroundColor after onMore.
     */
    public final long $color;
    public final functions.Callback0 $onNavigate;
    public final boolean $visible;
    public final functions.Callback0 $onSearch;
    public final functions.Callback0 $onMore;
    public final long $backgroundColor;
    public final int $$changed;
    public final int $$default;

    /**
     * The last two parameters, changedFlags and defaultValue, become $$changed and $$default.
     */
    public TopBarLambda(androidx.compose.ui.h_2 modifier, MenuToolbarUiModel state, long color, functions.Callback0 onNavigate, boolean visible, functions.Callback0 onSearch, functions.Callback0 onMore, long backgroundColor, int changedFlags, int defaultValue) {
        this.$modifier = modifier;
        this.$state = state;
        this.$color = color;
        this.$onNavigate = onNavigate;
        this.$visible = visible;
        this.$onSearch = onSearch;
        this.$onMore = onMore;
        this.$backgroundColor = backgroundColor;
        this.$$changed = changedFlags;
        this.$$default = defaultValue;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) rawComposer;
        ((Number) rawChanged).intValue();
        androidx.compose.ui.h_2 modifier = this.$modifier;
        MenuToolbarUiModel state = this.$state;
        long color = this.$color;
        functions.Callback0 onNavigate = this.$onNavigate;
        boolean visible = this.$visible;
        functions.Callback0 onSearch = this.$onSearch;
        functions.Callback0 onMore = this.$onMore;
        long backgroundColor = this.$backgroundColor;
        // The mask is computed after the other reads, but every field is final, so this order does
        // not change the result. A stored 10 becomes 11.
        int changed = R0_2.a(this.$$changed | 1);
        // The three callbacks are all Callback0, so the order onNavigate, onSearch, onMore is what
        // keeps each action on its own button.
        TopBarKt.TopBar(modifier, state, color, onNavigate, visible, onSearch, onMore, backgroundColor, composer, changed, this.$$default);
        return kotlin.q_2.a;
    }
}
