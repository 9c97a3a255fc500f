/*
 * Holds the arguments of one DrawerNavigationComposeKt.DrawerOverlapPermanentDrawer call and makes
 * that call when invoked with a composer and an Int. The constructor takes the drawer type, user
 * state, login and tablet flags, the D_2 scope, the logout and settings callbacks, a
 * ComposableFunction3 content, a navigation callback and the destination list. invoke passes them
 * on in that same order, with the destinations last.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType;
import com.lanlania.garlador.common_app.model.PanelState;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.ComposableFunction3;
import functions.Function1;

import kotlin.q_2;

import kotlinx.coroutines.D_2;

public final class DrawerSheetLambda
        implements ComposeFunction2 {

    public final NavigationDrawerType drawerType;

    public final PanelState user;

    public final boolean isLoggedIn;

    public final D_2 scope;

    public final boolean isTablet;

    public final Callback0 onLogout;

    /**
     * Passed through unchanged; this class never invokes content itself.
     */
    public final ComposableFunction3 content;

    public final Callback0 onSettings;

    public final Function1 onNavigate;

    public final SnapshotStateList destinations;

    /**
     * The only value invoke alters: its low bit is set and the result goes through R0_2.a.
     */
    public final int changedFlags;

    public DrawerSheetLambda(
            NavigationDrawerType drawerType,
            PanelState user,
            boolean isLoggedIn,
            D_2 scope,
            boolean isTablet,
            Callback0 onLogout,
            ComposableFunction3 content,
            Callback0 onSettings,
            Function1 onNavigate,
            SnapshotStateList destinations,
            int changedFlags
    ) {
        this.drawerType = drawerType;
        this.user = user;
        this.isLoggedIn = isLoggedIn;
        this.scope = scope;
        this.isTablet = isTablet;
        this.onLogout = onLogout;
        this.content = content;
        this.onSettings = onSettings;
        this.onNavigate = onNavigate;
        this.destinations = destinations;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) o;
        ((Integer) o2).getClass(); // Int
        int updatedChanged = R0_2.a(this.changedFlags | 1);
        // The composer and the updated flags follow the captured arguments, in the last two
        // positions.
        DrawerNavigationComposeKt.DrawerOverlapPermanentDrawer(
                this.drawerType,
                this.user,
                this.isLoggedIn,
                this.scope,
                this.isTablet,
                this.onLogout,
                this.content,
                this.onSettings,
                this.onNavigate,
                this.destinations,
                composer,
                updatedChanged
        );
        return q_2.a;
    }
}
