/*
 * Captures the arguments of one DoubleTapSeekOverlayKt.SeekAmountText call, namely the seek time,
 * label, Animatable and offset, so it can be invoked again later with only a Composer and an
 * Integer, whose value is not read.
 */
package com.lanlania.garlador.mobile.ui.double_tab_seek;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dc.ComposeFunction2;

import kotlin.Unit;

public final class DoubleTapSeekOverlayComposable implements ComposeFunction2 {
    public final Long seekTimeMs;
    public final String seekLabel;
    public final Animatable seekAnimation;
    public final float seekOffset;
    public final int changedFlags;

    public DoubleTapSeekOverlayComposable(Long seekTimeMs, String seekLabel, Animatable seekAnimation, float seekOffset, int changedFlags) {
        this.seekTimeMs = seekTimeMs;
        this.seekLabel = seekLabel;
        this.seekAnimation = seekAnimation;
        this.seekOffset = seekOffset;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer)o;
        ((Integer)o1).getClass();
        // Setting the lowest bit first means changedFlags 0 reaches updateChangedFlags as 1, and 4
        // reaches it as 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        String localString = seekLabel;
        Animatable localAnimatable = seekAnimation;
        float localOffset = seekOffset;
        // seekTimeMs is a boxed Long, so a null held here goes to SeekAmountText unchanged.
        DoubleTapSeekOverlayKt.SeekAmountText(seekTimeMs, localString, localAnimatable, localOffset, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
