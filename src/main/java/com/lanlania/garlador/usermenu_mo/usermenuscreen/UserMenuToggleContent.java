package com.lanlania.garlador.usermenu_mo.usermenuscreen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import dc.l_2;

import dc.p_2;

import kotlin.Unit;

public final class UserMenuToggleContent implements p_2 {
    public final l_2 onAction;
    public final boolean checked;
    public final int changed;

    public UserMenuToggleContent(l_2 onAction, boolean z, int i) {
        this.onAction = onAction;
        this.checked = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Reruns ActionButtons with the captured callback and checked state. The supplied int is
        // discarded, and bit 0 keeps the call from skipping.
        UserMenuScreenKt.ActionButtons(this.onAction, this.checked, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
