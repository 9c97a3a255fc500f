package com.lanlania.garlador.usermenu_mo.usermenuscreen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import Jb.c_2;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;

import dc.l_2;

import dc.p_2;

import kotlin.Unit;

/**
 * Restart lambda for UserMenuList. It has no default mask, so all seven arguments are always
 * passed.
 */
public final class UserMenuListContent implements p_2 {
    public final Modifier modifier;
    public final p_2 header;
    public final c_2 subscriptionStatus;
    public final boolean enabled;
    public final l_2 onItemClick;
    public final AppWindowSizeClass windowSizeClass;
    public final boolean expanded;
    public final int changed;

    public UserMenuListContent(Modifier modifier, p_2 header, c_2 subscriptionStatus, boolean z, l_2 onItemClick, AppWindowSizeClass appWindowSizeClass, boolean z5, int i) {
        this.modifier = modifier;
        this.header = header;
        this.subscriptionStatus = subscriptionStatus;
        this.enabled = z;
        this.onItemClick = onItemClick;
        this.windowSizeClass = appWindowSizeClass;
        this.expanded = z5;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is discarded. Bit 0 added to the stored flags forces UserMenuList to
        // run again instead of skipping on unchanged inputs.
        UserMenuScreenKt.UserMenuList(this.modifier, this.header, this.subscriptionStatus, this.enabled, this.onItemClick, this.windowSizeClass, this.expanded, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
