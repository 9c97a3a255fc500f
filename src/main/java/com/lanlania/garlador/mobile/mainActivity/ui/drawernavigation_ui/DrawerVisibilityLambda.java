package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui;

import androidx.compose.runtime.R0_2;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.q_2;

/**
 * Repeats CloseMenuButton with the isOpen and onDismiss values captured at construction.
 */
public final class DrawerVisibilityLambda
        implements ComposeFunction2 {

    public final boolean isOpen;

    public final Callback0 onDismiss;

    public final int changedFlags;

    public DrawerVisibilityLambda(
            boolean isOpen,
            Callback0 onDismiss,
            int changedFlags
    ) {
        this.isOpen = isOpen;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) o;
        ((Integer) o2).getClass(); // Int
        // Only the low bit is forced on. The other bits of changedFlags pass unchanged into
        // R0_2.a.
        int updatedChanged = R0_2.a(this.changedFlags | 1);
        DrawerNavigationComposeKt.CloseMenuButton(
                this.isOpen,
                this.onDismiss,
                composer,
                updatedChanged
        );
        return q_2.a;
    }
}
