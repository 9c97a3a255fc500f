/*
 * Replays one of two composables with a stored modifier and changed flags: SettingsDivider for
 * kind 0 and BadgeContainer for every other kind.
 */
package com.lanlania.garlador.mobile.fragments.setting;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;
import androidx.compose.ui.Modifier;

import app.player.badges.BadgeComposablesKt;

import dc.ComposeFunction2;

import kotlin.Unit;

public final class SettingScreenLambda implements ComposeFunction2 {
    public final Modifier modifier;
    public final int changedFlags;
    public final int kind;

    public SettingScreenLambda(Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer it = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The Composer cast and the Integer check above run before the switch, so both branches
        // throw on a wrong or null argument. The integer itself is ignored.
        switch (kind) {
            case 0:
                // Both branches set the lowest bit of the stored flags and pass the result through
                // R0_2.a.
                int updatedFlags = R0_2.a(this.changedFlags | 1);
                SettingComposables.SettingsDivider(this.modifier, it, updatedFlags);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = R0_2.a(this.changedFlags | 1);
                BadgeComposablesKt.BadgeContainer(this.modifier, it, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
