/*
 * Re-renders the user menu through UserMenuContent. It uses the modifier, enabled flag,
 * subscription status, padding, expanded flag, content, two click handlers, window size class and
 * changed mask captured at construction. The fields are read only when invoke runs, each time with
 * the Composer passed in.
 */
package com.lanlania.garlador.usermenu_mo.usermenuscreen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.badge.SubscriptionUiStatus;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class UserMenuSectionContent implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final SubscriptionUiStatus subscriptionStatus;
    public final float padding;
    public final boolean expanded;
    public final Function2 content;
    public final Function0 onClick;
    public final Function1 onItemClick;

    /**
     * Every argument is stored, including windowSizeClass and changed, whose fields are declared
     * after invoke. The order matches the order in which invoke passes the fields to
     * UserMenuContent.
     */
    public UserMenuSectionContent(Modifier modifier, boolean enabled, SubscriptionUiStatus subscriptionStatus, float padding, boolean expanded, Function2 content, Function0 onClick, Function1 onItemClick, AppWindowSizeClass windowSizeClass, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.subscriptionStatus = subscriptionStatus;
        this.padding = padding;
        this.expanded = expanded;
        this.content = content;
        this.onClick = onClick;
        this.onItemClick = onItemClick;
        this.windowSizeClass = windowSizeClass;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments of the wrong type throw ClassCastException at these casts.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // padding is a raw float forwarded as is. The mask is changed with bit 0 set (0 becomes
        // 1), then passed through updateChangedFlags.
        UserMenuScreenKt.UserMenuContent(this.modifier, this.enabled, this.subscriptionStatus, this.padding, this.expanded, this.content, this.onClick, this.onItemClick, this.windowSizeClass, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * These fields are declared after invoke, but the constructor assigns them like the others, so
     * invoke always finds them set.
     */
    public final AppWindowSizeClass windowSizeClass;
    public final int changed;
}
