/*
 * Holds a seek time, label, Animatable and offset and, when invoked with a Composer, renders them
 * through DoubleTapSeekOverlayKt.SeekAmountText; the second argument is cast to Integer and must
 * not be null, but its value is not used.
 */
package com.lanlania.garlador.mobile.ui.double_tab_seek;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dc.ComposeFunction2;

import kotlin.Unit;

public final class DoubleTapSeekOverlayCopy implements ComposeFunction2 {
    public final Long seekTimeMs;
    public final String seekLabel;
    public final Animatable seekAnimation;
    public final float seekOffset;
    public final int changedFlags;

    public DoubleTapSeekOverlayCopy(Long seekTimeMs, String seekLabel, Animatable seekAnimation, float seekOffset, int changedFlags) {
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
        // The lowest bit is forced on before updateChangedFlags, so 2 becomes 3 while 3 stays 3.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Fields are read into locals and passed in the order SeekAmountText takes them.
        String localString = seekLabel;
        Animatable localAnimatable = seekAnimation;
        float localOffset = seekOffset;
        DoubleTapSeekOverlayKt.SeekAmountText(seekTimeMs, localString, localAnimatable, localOffset, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
