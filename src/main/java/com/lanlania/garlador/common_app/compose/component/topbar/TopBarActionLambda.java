/*
 * Stores the arguments of a titled top bar: title, two modifiers, a HeaderStyle, navigation and
 * bar visibility flags, and back and action callbacks. When invoked with a composer, it passes
 * them to TopBarComponents.TopBarContent. The changed mask gets its lowest bit set before R0_2.a,
 * and the default mask is forwarded unchanged, so defaulted parameters are resolved by the callee.
 */
package com.lanlania.garlador.common_app.compose.component.topbar;

import androidx.compose.runtime.R0_2;

public final class TopBarActionLambda implements functions.ComposeFunction2 {
    public final String $title;
    public final androidx.compose.ui.h_2 $modifier;
    public final androidx.compose.ui.h_2 $actionModifier;
    public final HeaderStyle $style;
    public final boolean $showNavigation;
    public final functions.Callback0 $onBack;
    public final functions.Callback0 $onAction;
    public final boolean $showBar;
    public final int $$changed;
    public final int $$default;

    /**
     * The flags are stored as given. A null title or callback is only seen by TopBarContent when
     * invoke runs.
     */
    public TopBarActionLambda(String title, androidx.compose.ui.h_2 modifier, androidx.compose.ui.h_2 actionModifier, HeaderStyle style, boolean showNavigation, functions.Callback0 onBack, functions.Callback0 onAction, boolean showBar, int changed, int defaultFlags) {
        this.$title = title;
        this.$modifier = modifier;
        this.$actionModifier = actionModifier;
        this.$style = style;
        this.$showNavigation = showNavigation;
        this.$onBack = onBack;
        this.$onAction = onAction;
        this.$showBar = showBar;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) rawComposer;
        ((Number) rawChanged).intValue();
        // A stored 0 reaches R0_2.a as 1, and an odd mask is left as it is.
        int changed = R0_2.a(this.$$changed | 1);
        String title = this.$title;
        androidx.compose.ui.h_2 modifier = this.$modifier;
        androidx.compose.ui.h_2 actionModifier = this.$actionModifier;
        HeaderStyle style = this.$style;
        boolean showNavigation = this.$showNavigation;
        functions.Callback0 onBack = this.$onBack;
        functions.Callback0 onAction = this.$onAction;
        boolean showBar = this.$showBar;
        // The two modifiers and two callbacks share a type, so swapping either pair compiles
        // silently. Keep modifier before actionModifier and onBack before onAction.
        TopBarComponents.TopBarContent(title, modifier, actionModifier, style, showNavigation, onBack, onAction, showBar, composer, changed, this.$$default);
        return kotlin.q_2.a;
    }
}
