package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui;

import androidx.compose.material3.DrawerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import app.navigation2.DynamicMenuItems;

/**
 * Tag is whatever the caller passes, and any value other than 0 takes the click path.
 */
public final class DrawerCloseAction implements Function0<Object> {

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
                // Receiver must be a CoroutineScope and argument a DrawerState, or the casts throw
                // ClassCastException.
                DrawerState drawerState = (DrawerState) this.argument;
                BuildersKt.launch((CoroutineScope) this.receiver, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> drawerState.close(continuation));
                return Unit.INSTANCE;
            // A null argument passes the cast, so the callback receives null.
            default:
                ((Function1) this.receiver).invoke((DynamicMenuItems) this.argument);
                return Unit.INSTANCE;
        }
    }
}
