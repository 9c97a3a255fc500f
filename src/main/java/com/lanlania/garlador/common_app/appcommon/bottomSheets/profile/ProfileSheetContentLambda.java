/*
 * Replays one of two composables. Variant 0 calls ProfileBottomSheetKt.SettingsItem with a click
 * callback, and variant 1 calls SettingComposables.ProfileLockSheet with a one-argument change
 * callback. Both callbacks share the content field, which is typed as a kotlin Function, and
 * invoke casts it back according to the variant. The Composer cast and the Integer null check run
 * once before the switch. Each branch then passes the stored changed mask with bit 0 forced on.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.fragments.setting.SettingComposables;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Function;
import kotlin.Unit;

public final class ProfileSheetContentLambda implements ComposeFunction2 {

    public final int variant;

    public final Modifier modifier;
    /**
     * Callback0 in variant 0 and Function1 in variant 1; a wrong pairing would throw
     * ClassCastException in invoke.
     */
    public final Function content;
    public final boolean enabled;
    public final int changed;

    public ProfileSheetContentLambda(Modifier modifier, Callback0 onClick, boolean enabled, int changed) {
        this.variant = 0;
        this.modifier = modifier;
        this.content = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    public ProfileSheetContentLambda(Modifier modifier, boolean enabled, Function1 onChange, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = onChange;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0:
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Callback0 onClick = (Callback0) this.content;
                boolean isEnabled = this.enabled;
                // SettingsItem takes the flags and composer first, while ProfileLockSheet below
                // takes them last.
                ProfileBottomSheetKt.SettingsItem(flags, composer, this.modifier, onClick, isEnabled);
                return Unit.INSTANCE;
            default:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean isEnabled2 = this.enabled;
                Function1 onChange = (Function1) this.content;
                SettingComposables.ProfileLockSheet(this.modifier, isEnabled2, onChange, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
