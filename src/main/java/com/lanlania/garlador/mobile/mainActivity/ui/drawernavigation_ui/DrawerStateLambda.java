/*
 * Captures the full argument list of a DrawerNavigationComposeKt.DrawerNavigationComponent call
 * and repeats that call when invoke gets a composer and an Int. The list covers the modifier,
 * destinations, user state, DrawerValue, content, the D_2 scope, the callbacks and three booleans.
 * Its three ints are treated differently on the way out: changedFlags gets its low bit set and
 * goes through R0_2.a, changedFlags1 goes through R0_2.a as stored, and defaultFlags is passed
 * unchanged.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui;

import androidx.compose.material3.DrawerValue;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lanlania.garlador.common_app.model.PanelState;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.ComposableFunction3;
import functions.Function1;

import kotlin.q_2;

import kotlinx.coroutines.D_2;

public final class DrawerStateLambda
        implements ComposeFunction2 {

    public final androidx.compose.ui.h_2 modifier;

    public final SnapshotStateList destinations;

    public final PanelState user;

    public final DrawerValue drawerValue;

    public final ComposableFunction3 content;

    public final D_2 scope;

    public final Function1 onItemClick;

    public final boolean isExpanded;

    public final boolean gesturesEnabled;

    public final Callback0 onOpen;

    public final Callback0 onClose;

    public final boolean isDarkTheme;

    public final int changedFlags;

    /**
     * Not OR-ed with 1 before R0_2.a, unlike changedFlags; for example, 6 goes in as 6.
     */
    public final int changedFlags1;

    /**
     * Forwarded as the last argument, exactly as stored.
     */
    public final int defaultFlags;

    public DrawerStateLambda(
            androidx.compose.ui.h_2 modifier,
            SnapshotStateList destinations,
            PanelState user,
            DrawerValue drawerValue,
            ComposableFunction3 content,
            D_2 scope,
            Function1 onItemClick,
            boolean isExpanded,
            boolean gesturesEnabled,
            Callback0 onOpen,
            Callback0 onClose,
            boolean isDarkTheme,
            int changedFlags,
            int changedFlags1,
            int defaultFlags
    ) {
        this.modifier = modifier;
        this.destinations = destinations;
        this.user = user;
        this.drawerValue = drawerValue;
        this.content = content;
        this.scope = scope;
        this.onItemClick = onItemClick;
        this.isExpanded = isExpanded;
        this.gesturesEnabled = gesturesEnabled;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.isDarkTheme = isDarkTheme;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) o;
        ((Integer) o2).getClass(); // Int
        int updatedChanged = R0_2.a(this.changedFlags | 1);
        // The argument order follows the constructor, then the composer and the three int values.
        DrawerNavigationComposeKt.DrawerNavigationComponent(
                this.modifier,
                this.destinations,
                this.user,
                this.drawerValue,
                this.content,
                this.scope,
                this.onItemClick,
                this.isExpanded,
                this.gesturesEnabled,
                this.onOpen,
                this.onClose,
                this.isDarkTheme,
                composer,
                updatedChanged,
                R0_2.a(this.changedFlags1),
                this.defaultFlags
        );
        return q_2.a;
    }
}
