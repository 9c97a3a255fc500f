/*
 * Re-renders one menu row through MenuRow. It passes the title, icon, modifier, selection, enabled
 * and highlighted flags, trailing content, click handler and subscription status captured at
 * construction. It stores both a changed mask and a defaults mask, so each replay repeats the same
 * argument choices.
 */
package com.lanlania.garlador.usermenu_mo.usermenuscreen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.badge.SubscriptionUiStatus;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class UserMenuItemContent implements Function2 {
    public final String title;
    public final int icon;
    public final Modifier modifier;
    public final boolean selected;
    public final boolean enabled;
    public final Function2 trailingContent;
    public final Function0 onClick;
    public final boolean highlighted;
    public final SubscriptionUiStatus subscriptionStatus;
    public final int changed;
    public final int defaults;

    /**
     * Arguments must follow MenuRow's order. icon, changed and defaults are all ints, and
     * selected, enabled and highlighted are all booleans, so a swap compiles but passes the wrong
     * values.
     */
    public UserMenuItemContent(String title, int icon, Modifier modifier, boolean selected, boolean enabled, Function2 trailingContent, Function0 onClick, boolean highlighted, SubscriptionUiStatus subscriptionStatus, int changed, int defaults) {
        this.title = title;
        this.icon = icon;
        this.modifier = modifier;
        this.selected = selected;
        this.enabled = enabled;
        this.trailingContent = trailingContent;
        this.onClick = onClick;
        this.highlighted = highlighted;
        this.subscriptionStatus = subscriptionStatus;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only changed gets bit 0 set (16 becomes 17) and goes through updateChangedFlags.
        // defaults is passed unchanged as the last argument.
        UserMenuScreenKt.MenuRow(this.title, this.icon, this.modifier, this.selected, this.enabled, this.trailingContent, this.onClick, this.highlighted, this.subscriptionStatus, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
