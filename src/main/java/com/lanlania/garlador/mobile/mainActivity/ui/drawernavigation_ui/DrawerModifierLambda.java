/*
 * Repeats a DrawerNavigationComposeKt.DrawerHeaderLogo call with the modifier and enabled flag
 * fixed at construction, passing the composer received by invoke.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui;

import androidx.compose.runtime.R0_2;

import functions.ComposeFunction2;

import kotlin.q_2;

public final class DrawerModifierLambda
        implements ComposeFunction2 {

    public final androidx.compose.ui.h_2 modifier;

    public final boolean enabled;

    public final int changedFlags;

    /**
     * Handed to DrawerHeaderLogo as stored; unlike changedFlags, it gets no low bit and does not
     * go through R0_2.a.
     */
    public final int defaultFlags;

    public DrawerModifierLambda(
            androidx.compose.ui.h_2 modifier,
            boolean enabled,
            int changedFlags,
            int defaultFlags
    ) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) o;
        ((Integer) o2).getClass(); // Int
        // Setting bit 0 leaves the other bits of changedFlags as they are, so 8 becomes 9.
        int updatedChanged = R0_2.a(this.changedFlags | 1);
        DrawerNavigationComposeKt.DrawerHeaderLogo(
                this.modifier,
                this.enabled,
                composer,
                updatedChanged,
                this.defaultFlags
        );
        return q_2.a;
    }
}
