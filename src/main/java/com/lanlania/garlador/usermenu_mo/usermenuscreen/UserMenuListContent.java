/*
 * Re-renders the menu list through MenuList with the captured modifier, header content,
 * subscription status, enabled and expanded flags, item click handler and window size class.
 * Compose calls the two-argument invoke with a Composer, and each call returns Unit.
 */
package com.lanlania.garlador.usermenu_mo.usermenuscreen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.badge.SubscriptionUiStatus;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class UserMenuListContent implements Function2 {
    public final Modifier modifier;
    public final Function2 header;
    public final SubscriptionUiStatus subscriptionStatus;
    public final boolean enabled;
    public final Function1 onItemClick;
    public final AppWindowSizeClass windowSizeClass;
    public final boolean expanded;
    public final int changed;

    /**
     * enabled and expanded are both booleans in separate slots; passing them in each other's place
     * compiles and quietly swaps their meanings.
     */
    public UserMenuListContent(Modifier modifier, Function2 header, SubscriptionUiStatus subscriptionStatus, boolean enabled, Function1 onItemClick, AppWindowSizeClass windowSizeClass, boolean expanded, int changed) {
        this.modifier = modifier;
        this.header = header;
        this.subscriptionStatus = subscriptionStatus;
        this.enabled = enabled;
        this.onItemClick = onItemClick;
        this.windowSizeClass = windowSizeClass;
        this.expanded = expanded;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This cast throws ClassCastException when the first argument is not a Composer.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The header and click handler are forwarded as the same instances. The mask is changed
        // with bit 0 set (2 becomes 3), then passed through updateChangedFlags.
        UserMenuScreenKt.MenuList(this.modifier, this.header, this.subscriptionStatus, this.enabled, this.onItemClick, this.windowSizeClass, this.expanded, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
