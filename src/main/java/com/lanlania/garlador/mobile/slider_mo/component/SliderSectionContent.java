/*
 * Replays one of three button composables with a captured modifier and action callback. The choice
 * depends on variant. The Compose runtime calls invoke with a composer, and all three calls
 * receive the same adjusted flags, modifier and callback.
 */
package com.lanlania.garlador.mobile.slider_mo.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.player.badges.PrimaryBadgeButtonKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

import app.storage.usage.StorageUsageButtonKt;

public final class SliderSectionContent implements ComposeFunction2 {
    public final int variant;
    public final Modifier modifier;
    public final Callback0 onAction;
    public final int changed;

    /**
     * changed is the first parameter, and this order differs from the field order. Swapping
     * changed and variant still compiles, because both are int.
     */
    public SliderSectionContent(int changed, int variant, Modifier modifier, Callback0 onAction) {
        this.variant = variant;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // The flags are computed once before the branch, so every variant gets the same value: bit
        // 0 set to force the call, then adjusted by updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ((Integer) changedArg).intValue();
        // One class serves three button composables, picked by variant
        switch (variant) {
            case 0:
                PlayerControls.TrailerButton(updateChangedFlags, composer, this.modifier, this.onAction);
                return Unit.INSTANCE;
            case 1:
                StorageUsageButtonKt.ActionButton(updateChangedFlags, composer, this.modifier, this.onAction);
                return Unit.INSTANCE;
            // Any variant other than 0 or 1 lands here. For example, 2 and 7 both produce
            // PrimaryBadgeButton.
            default:
                PrimaryBadgeButtonKt.PrimaryBadgeButton(updateChangedFlags, composer, this.modifier, this.onAction);
                return Unit.INSTANCE;
        }
    }
}
