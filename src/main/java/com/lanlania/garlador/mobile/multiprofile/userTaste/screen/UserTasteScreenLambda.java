/*
 * Restarts ConfirmDialog with the modifier, dimension state and four callbacks captured from its
 * first call, so the Compose runtime can run it again by invoking this object with a Composer. The
 * callbacks are forwarded in constructor order, so any change to ConfirmDialog's parameter order
 * must be matched here.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class UserTasteScreenLambda implements ComposeFunction2 {
    public final Modifier modifier;
    public final ColdStartDimens state;
    public final Callback0 onBack;
    public final Callback0 onSave;
    public final Callback0 onSkip;
    public final Callback0 onItem;
    /**
     * Change mask of the first call; invoke forwards updateChangedFlags(changed | 1), so 2 becomes
     * 3 first.
     */
    public final int changed;

    public UserTasteScreenLambda(Modifier modifier, ColdStartDimens state, Callback0 onBack, Callback0 onSave, Callback0 onSkip, Callback0 onItem, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onSkip = onSkip;
        this.onItem = onItem;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ColdStartComposables.ConfirmDialog(this.modifier, this.state, this.onBack, this.onSave, this.onSkip, this.onItem, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
