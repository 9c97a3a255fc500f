/*
 * Stores the inputs of a scrolling top bar: two modifiers, title, HeaderStyle, a navigation flag,
 * a LazyListState with a scroll offset, two callbacks and a bar flag. When invoked with a
 * composer, it forwards them to TopBarComponents.ScrollableTopBar. Only a changed mask is carried,
 * with its lowest bit forced on before R0_2.a, and there is no default mask.
 */
package com.lanlania.garlador.common_app.compose.component.topbar;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.R0_2;

public final class TopBarListLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.h_2 $modifier;
    public final androidx.compose.ui.h_2 $contentModifier;
    public final String $title;
    public final HeaderStyle $style;
    public final boolean $showNavigation;
    /**
     * The list state is held by reference and forwarded as the same object on every invoke, so
     * ScrollableTopBar always receives that one instance.
     */
    public final LazyListState $listState;
    public final float $scrollOffset;
    /**
     * onScroll and onClick are both Callback0. Their order in the call is the only thing that
     * keeps them apart.
     */
    public final functions.Callback0 $onScroll;
    public final functions.Callback0 $onClick;
    public final boolean $showBar;
    public final int $$changed;

    /**
     * Arguments are stored as given, with the single mask last. A null listState or title is only
     * seen by ScrollableTopBar.
     */
    public TopBarListLambda(androidx.compose.ui.h_2 modifier, androidx.compose.ui.h_2 contentModifier, String title, HeaderStyle style, boolean showNavigation, LazyListState listState, float scrollOffset, functions.Callback0 onScroll, functions.Callback0 onClick, boolean showBar, int changed) {
        this.$modifier = modifier;
        this.$contentModifier = contentModifier;
        this.$title = title;
        this.$style = style;
        this.$showNavigation = showNavigation;
        this.$listState = listState;
        this.$scrollOffset = scrollOffset;
        this.$onScroll = onScroll;
        this.$onClick = onClick;
        this.$showBar = showBar;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) rawComposer;
        ((Number) rawChanged).intValue();
        androidx.compose.ui.h_2 modifier = this.$modifier;
        androidx.compose.ui.h_2 contentModifier = this.$contentModifier;
        String title = this.$title;
        HeaderStyle style = this.$style;
        boolean showNavigation = this.$showNavigation;
        LazyListState listState = this.$listState;
        float scrollOffset = this.$scrollOffset;
        functions.Callback0 onScroll = this.$onScroll;
        functions.Callback0 onClick = this.$onClick;
        boolean showBar = this.$showBar;
        // OR with 1 makes a stored 12 into 13 and keeps 13 as 13.
        int changed = R0_2.a(this.$$changed | 1);
        // The composer comes after showBar and before the mask. The positional order must match
        // ScrollableTopBar's parameters.
        TopBarComponents.ScrollableTopBar(modifier, contentModifier, title, style, showNavigation, listState, scrollOffset, onScroll, onClick, showBar, composer, changed);
        return kotlin.q_2.a;
    }
}
