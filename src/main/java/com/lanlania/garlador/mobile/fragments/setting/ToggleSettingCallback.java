/*
 * Turns a toggle event into a lock change request for the stored callback.
 */
package com.lanlania.garlador.mobile.fragments.setting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ToggleSettingCallback implements Function1 {
    public final Function1 callback;
    public final boolean enabled;

    public ToggleSettingCallback(Function1 callback, boolean enabled) {
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object bool) {
        ((Boolean) bool).getClass();
        // The incoming Boolean is only cast and never used. Example: built with enabled true, any
        // call sends LockChangeRequest(false).
        this.callback.invoke(new SettingAction.LockChangeRequest(!this.enabled));
        return Unit.INSTANCE;
    }
}
