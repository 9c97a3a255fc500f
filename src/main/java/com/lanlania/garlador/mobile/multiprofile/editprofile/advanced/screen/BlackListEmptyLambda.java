/*
 * Replays BlackListKt.EmptyBlackList, which takes nothing beyond the Composer and change flags, so
 * the saved flags are the only captured state.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class BlackListEmptyLambda implements ComposeFunction2 {
    /**
     * Each invoke sets bit value 1 of these, so 2 becomes 3, before updateChangedFlags.
     */
    public final int changedFlags;

    public BlackListEmptyLambda(int value) {
        this.changedFlags = value;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        int updatedFlags;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BlackListKt.EmptyBlackList(composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
