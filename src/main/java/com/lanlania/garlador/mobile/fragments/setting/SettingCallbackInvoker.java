/*
 * Sends one fixed value to the stored callback, chosen by kind: SettingAction.Back for 0,
 * SubtitleSettingsAction.OnBackClick for 1 and an empty String for 2.
 */
package com.lanlania.garlador.mobile.fragments.setting;

import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsAction;

import dc.Callback0;
import dc.Function1;

import kotlin.Unit;

public final class SettingCallbackInvoker implements Callback0 {
    public final int kind;
    public final Function1 callback;

    public SettingCallbackInvoker(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(SettingAction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(SubtitleSettingsAction.OnBackClick.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke("");
                return Unit.INSTANCE;
            // Any other kind, negative ones included, sends Boolean.FALSE. The callback must
            // accept whatever value its kind sends, since nothing here checks the type.
            default:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
