/*
 * Captures the arguments of one DoubleTapSeekOverlayKt.SeekIndicator call so it can be invoked
 * again with a Composer: invoke reads the Composer from its first argument, unboxes but ignores
 * the Integer second argument, and passes the stored visibility flag and three callbacks straight
 * through.
 */
package com.lanlania.garlador.mobile.ui.double_tab_seek;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dc.Callback0;
import dc.ComposeFunction2;

import kotlin.Unit;

public final class DoubleTapSeekControlsComposable implements ComposeFunction2 {
    public final boolean isVisible;
    public final Callback0 onLeftTap;
    public final Callback0 onRightTap;
    public final Callback0 onDismiss;
    public final int changedFlags;

    public DoubleTapSeekControlsComposable(boolean isVisible, Callback0 onLeftTap, Callback0 onRightTap, Callback0 onDismiss, int changedFlags) {
        this.isVisible = isVisible;
        this.onLeftTap = onLeftTap;
        this.onRightTap = onRightTap;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer)o;
        ((Integer)o1).intValue();
        // The stored flags get their lowest bit set before updateChangedFlags; for example
        // changedFlags 6 becomes 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        DoubleTapSeekOverlayKt.SeekIndicator(isVisible, onLeftTap, onRightTap, onDismiss, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
