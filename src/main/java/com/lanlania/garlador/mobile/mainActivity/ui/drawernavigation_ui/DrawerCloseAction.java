package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui;

import androidx.compose.material3.l0_2;

import functions.Callback0;
import functions.Function1;

import kotlin.q_2;

import kotlinx.coroutines.D_2;

import app.navigation2.DynamicMenuItem;

/**
 * Tag is whatever the caller passes, and any value other than 0 takes the click path.
 */
public final class DrawerCloseAction implements Callback0 {

    public final Object receiver;
    public final Object argument;
    // 0: close the drawer in the given scope, otherwise pass the item to the click callback
    public final int tag;

    public DrawerCloseAction(Object receiver, int tag, Object argument) {
        this.tag = tag;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        switch (this.tag) {
            case 0:
                // Receiver must be a D_2 and argument an l0_2, or the casts throw
                // ClassCastException.
                DrawerNavigationComposeKt$DrawerContent$1$1$1$1 drawerNavigationComposeKt$DrawerContent$1$1$1$1 = new DrawerNavigationComposeKt$DrawerContent$1$1$1$1((l0_2) this.argument, null);
                kotlinx.coroutines.g_2.b((D_2) this.receiver, null, null, drawerNavigationComposeKt$DrawerContent$1$1$1$1, 3);
                return q_2.a;
            // A null argument passes the cast, so the callback receives null.
            default:
                ((Function1) this.receiver).invoke((DynamicMenuItem) this.argument);
                return q_2.a;
        }
    }
}
