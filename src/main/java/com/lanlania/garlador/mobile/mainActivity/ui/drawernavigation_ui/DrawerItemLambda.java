/*
 * Repeats a DrawerNavigationComposeKt.DrawerMenuItem call for one menu item. It uses the item,
 * modifier, click callback and selected state fixed at construction, plus the composer passed to
 * invoke.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui;

import androidx.compose.runtime.R0_2;

import functions.ComposeFunction2;
import functions.Function1;

import kotlin.q_2;

import app.navigation2.DynamicMenuItem;

public final class DrawerItemLambda
        implements ComposeFunction2 {

    public final DynamicMenuItem item;

    public final androidx.compose.ui.h_2 modifier;

    public final Function1 onClick;

    public final boolean selected;

    /**
     * Read only in invoke, where its low bit is set before R0_2.a; the field itself never changes.
     */
    public final int changedFlags;

    public DrawerItemLambda(
            DynamicMenuItem item,
            androidx.compose.ui.h_2 modifier,
            Function1 onClick,
            boolean selected,
            int changedFlags
    ) {
        this.item = item;
        this.modifier = modifier;
        this.onClick = onClick;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) o;
        ((Integer) o2).getClass(); // Int
        // For example, stored flags of 4 become 5 here.
        int updatedChanged = R0_2.a(this.changedFlags | 1);
        DrawerNavigationComposeKt.DrawerMenuItem(
                this.item,
                this.modifier,
                this.onClick,
                this.selected,
                composer,
                updatedChanged
        );
        return q_2.a;
    }
}
