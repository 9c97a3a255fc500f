/*
 * Captures the arguments of a DrawerNavigationComposeKt.DrawerMenuSheet call and makes that call
 * again whenever invoke gets a composer and an Int. These are the destination list, the D_2 scope,
 * the selection and close callbacks, the gesture flag, the l0_2 drawer state and the BaseMenuItem.
 * Nothing here changes them, so every call gets the same list object, and any later changes made
 * to that SnapshotStateList elsewhere are what DrawerMenuSheet receives.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui;

import androidx.compose.material3.l0_2;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.q_2;

import kotlinx.coroutines.D_2;

import app.navigation2.BaseMenuItem;

public final class DrawerNavigationContentLambda
        implements ComposeFunction2 {

    public final SnapshotStateList destinations;

    public final D_2 scope;

    public final Function1 onItemSelected;

    public final boolean gesturesEnabled;

    public final Callback0 onClose;

    public final l0_2 drawerState;

    public final BaseMenuItem navigator;

    /**
     * Its low bit is set before R0_2.a in invoke; the stored value itself never changes.
     */
    public final int changedFlags;

    public DrawerNavigationContentLambda(
            SnapshotStateList destinations,
            D_2 scope,
            Function1 onItemSelected,
            boolean gesturesEnabled,
            Callback0 onClose,
            l0_2 drawerState,
            BaseMenuItem navigator,
            int changedFlags
    ) {
        this.destinations = destinations;
        this.scope = scope;
        this.onItemSelected = onItemSelected;
        this.gesturesEnabled = gesturesEnabled;
        this.onClose = onClose;
        this.drawerState = drawerState;
        this.navigator = navigator;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) o;
        ((Integer) o2).getClass(); // Int
        int updatedChanged = R0_2.a(this.changedFlags | 1);
        DrawerNavigationComposeKt.DrawerMenuSheet(
                this.destinations,
                this.scope,
                this.onItemSelected,
                this.gesturesEnabled,
                this.onClose,
                this.drawerState,
                this.navigator,
                composer,
                updatedChanged
        );
        return q_2.a;
    }
}
