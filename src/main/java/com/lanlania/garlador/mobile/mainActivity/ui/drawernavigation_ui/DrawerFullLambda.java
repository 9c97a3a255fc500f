/*
 * Captures every argument of one DrawerNavigationComposeKt.DrawerScaffold call and repeats that
 * call each time invoke receives a composer and an Int. All fields are final and set once in the
 * constructor, so each invocation passes the same destinations, user state, flags and callbacks;
 * only the composer can change between calls.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType;
import com.lanlania.garlador.common_app.model.PanelState;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.q_2;

public final class DrawerFullLambda
        implements ComposeFunction2 {

    public final SnapshotStateList destinations;

    public final PanelState user;

    public final boolean isLoggedIn;

    public final boolean isTablet;

    public final NavigationDrawerType drawerType;

    public final Callback0 onLogout;

    public final ComposableLambdaImpl content;

    public final boolean showBanner;

    public final Callback0 onSettings;

    public final Function1 onNavigate;

    /**
     * Passed to DrawerScaffold only after its low bit is set and it goes through R0_2.a.
     */
    public final int changedFlags;

    /**
     * Passed to DrawerScaffold as stored, with no low bit added and no R0_2.a step.
     */
    public final int changedFlags1;

    public DrawerFullLambda(
            SnapshotStateList destinations,
            PanelState user,
            boolean isLoggedIn,
            boolean isTablet,
            NavigationDrawerType drawerType,
            Callback0 onLogout,
            ComposableLambdaImpl content,
            boolean showBanner,
            Callback0 onSettings,
            Function1 onNavigate,
            int changedFlags,
            int changedFlags1
    ) {
        this.destinations = destinations;
        this.user = user;
        this.isLoggedIn = isLoggedIn;
        this.isTablet = isTablet;
        this.drawerType = drawerType;
        this.onLogout = onLogout;
        this.content = content;
        this.showBanner = showBanner;
        this.onSettings = onSettings;
        this.onNavigate = onNavigate;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) o;
        ((Integer) o2).getClass(); // Int
        // For example, stored flags of 6 become 7 before R0_2.a, while flags that are already odd
        // stay the same.
        int updatedChanged = R0_2.a(this.changedFlags | 1);
        DrawerNavigationComposeKt.DrawerScaffold(
                this.destinations,
                this.user,
                this.isLoggedIn,
                this.isTablet,
                this.drawerType,
                this.onLogout,
                this.content,
                this.showBanner,
                this.onSettings,
                this.onNavigate,
                composer,
                updatedChanged,
                this.changedFlags1
        );
        return q_2.a;
    }
}
