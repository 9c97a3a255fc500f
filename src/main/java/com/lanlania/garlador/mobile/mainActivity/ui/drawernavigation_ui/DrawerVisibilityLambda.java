/*
 * Repeats a DrawerNavigationComposeKt.CloseMenuButton call with the stored open flag and dismiss
 * callback. It uses the Compose Composer passed to invoke and changed flags updated by
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DrawerVisibilityLambda
        implements Function2 {

    public final boolean isOpen;

    public final Function0 onDismiss;

    /**
     * Read only in invoke and never modified, so each call ORs in bit 0 afresh from the same
     * value.
     */
    public final int changedFlags;

    public DrawerVisibilityLambda(
            boolean isOpen,
            Function0 onDismiss,
            int changedFlags
    ) {
        this.isOpen = isOpen;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass(); // Int
        // Only the low bit is forced on. The other bits of changedFlags pass unchanged into
        // updateChangedFlags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DrawerNavigationComposeKt.CloseMenuButton(
                this.isOpen,
                this.onDismiss,
                composer,
                updatedChanged
        );
        // Returns Unit.INSTANCE after the call, since Function2 needs an Object result.
        return Unit.INSTANCE;
    }
}
