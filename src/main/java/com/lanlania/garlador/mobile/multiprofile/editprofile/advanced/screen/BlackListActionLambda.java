/*
 * Replays AdvancedSettingsFooterKt.SaveAndBackButtons with a captured modifier, save, back and
 * cancel callbacks and an enabled flag. invoke rebuilds only the change flags and ignores the
 * value of its Integer argument.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class BlackListActionLambda implements ComposeFunction2 {
    public final functions.Callback0 onSaveClick;
    public final Modifier modifier;
    public final boolean isEnabled;
    public final functions.Callback0 onBackClick;
    public final functions.Callback0 onCancelClick;
    public final int changedFlags;

    /**
     * The parameter order differs from the field order and from the call in invoke: the callbacks
     * come as save, back, cancel, and isEnabled comes last.
     */
    public BlackListActionLambda(int changedFlags, Modifier modifier, functions.Callback0 onSaveClick, functions.Callback0 onBackClick, functions.Callback0 onCancelClick, boolean isEnabled) {
        this.onSaveClick = onSaveClick;
        this.modifier = modifier;
        this.onBackClick = onBackClick;
        this.onCancelClick = onCancelClick;
        this.isEnabled = isEnabled;
        this.changedFlags = changedFlags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        int updatedFlags;
        functions.Callback0 onSaveClick;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        onSaveClick = this.onSaveClick;
        // Flags and Composer come first here, then the modifier, the three callbacks and finally
        // isEnabled; changedFlags 0 arrives at updateChangedFlags as 1.
        AdvancedSettingsFooterKt.SaveAndBackButtons(updatedFlags, composer, modifier, onSaveClick, onBackClick, onCancelClick, isEnabled);
        return Unit.INSTANCE;
    }
}
