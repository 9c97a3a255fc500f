/*
 * Holds every argument of one TopBarComponents.TopBar call so the call can be replayed later with
 * whatever Composer is handed in. The constructor only stores the nine values. invoke reads them
 * back in the same order, derives a flags mask from changedFlags, calls TopBar and returns
 * Unit.INSTANCE. No field changes after construction, so each replay draws the bar with the same
 * modifiers, style, flags and callbacks.
 */
package com.lanlania.garlador.common_app.compose.component.topbar;

import kotlin.Unit;

public final class TopBarContentLambda3 implements functions.ComposeFunction2 {
    public final androidx.compose.ui.Modifier modifier;

    public final androidx.compose.ui.Modifier titleModifier;

    public final HeaderStyle colors;

    public final boolean showNavigation;

    public final functions.Callback0 onNavigationClick;

    public final functions.Callback0 onActionClick;

    public final functions.Callback0 onMoreClick;

    public final boolean scrollable;

    /**
     * Changed-parameter mask from the call being replayed. invoke sets bit 0 on it and passes the
     * result through updateChangedFlags. That value, not the changedArg passed to invoke, is what
     * TopBar receives.
     */
    public final int changedFlags;

    public TopBarContentLambda3(androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier titleModifier, HeaderStyle colors, boolean showNavigation, functions.Callback0 onNavigationClick, functions.Callback0 onActionClick, functions.Callback0 onMoreClick, boolean scrollable, int changedFlags) {
        this.modifier = modifier;
        this.titleModifier = titleModifier;
        this.colors = colors;
        this.showNavigation = showNavigation;
        this.onNavigationClick = onNavigationClick;
        this.onActionClick = onActionClick;
        this.onMoreClick = onMoreClick;
        this.scrollable = scrollable;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer. The second is cast to Integer and null-checked by
        // getClass on the next line, so null or a non-Integer throws before TopBar runs. Its
        // numeric value is never read.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        androidx.compose.ui.Modifier titleModifier = this.titleModifier;
        HeaderStyle headerStyle = this.colors;
        boolean showNavigation = this.showNavigation;
        functions.Callback0 onNavigationClick = this.onNavigationClick;
        functions.Callback0 onActionClick = this.onActionClick;
        functions.Callback0 onMoreClick = this.onMoreClick;
        boolean scrollable = this.scrollable;
        // The argument order has to match TopBar's parameter list exactly, with composer and the
        // derived flags last. The locals above only copy the fields.
        TopBarComponents.TopBar(modifier, titleModifier, headerStyle, showNavigation, onNavigationClick, onActionClick, onMoreClick, scrollable, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
