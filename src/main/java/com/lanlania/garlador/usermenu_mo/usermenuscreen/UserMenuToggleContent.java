/*
 * Re-renders the toggle through UserMenuScreenKt.UserMenuToggleContent with the stored action,
 * checked state and changed mask, and returns Unit to the caller.
 */
package com.lanlania.garlador.usermenu_mo.usermenuscreen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class UserMenuToggleContent implements Function2 {
    public final Function1 onAction;
    public final boolean checked;
    public final int changed;

    public UserMenuToggleContent(Function1 onAction, boolean checked, int changed) {
        this.onAction = onAction;
        this.checked = checked;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // checked is fixed at construction because the fields are final, so showing a different
        // state needs a new instance. The mask gets bit 0 set (6 becomes 7).
        UserMenuScreenKt.UserMenuToggleContent(this.onAction, this.checked, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
