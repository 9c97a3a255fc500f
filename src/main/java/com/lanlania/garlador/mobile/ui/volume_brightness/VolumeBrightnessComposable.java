/*
 * Captures the arguments of one VolumeBrightnessOverlayKt.renderOverlay call, the volume and
 * brightness visibility flags and their change callbacks, and replays them with a Composer when
 * invoked; the Integer argument is unboxed but its value is not used.
 */
package com.lanlania.garlador.mobile.ui.volume_brightness;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dc.Callback0;
import dc.ComposeFunction2;

import kotlin.Unit;

public final class VolumeBrightnessComposable implements ComposeFunction2 {
    public final boolean isVolumeVisible;
    public final boolean isBrightnessVisible;
    public final Callback0 onVolumeChange;
    public final Callback0 onBrightnessChange;
    public final int changedFlags;

    /**
     * Parameters follow the order renderOverlay takes them, flags first and then volume before
     * brightness, which differs from the field order; callers must not swap the two callbacks or
     * the two booleans.
     */
    public VolumeBrightnessComposable(int changedFlags, Callback0 onVolumeChange, Callback0 onBrightnessChange, boolean isVolumeVisible, boolean isBrightnessVisible) {
        this.isVolumeVisible = isVolumeVisible;
        this.isBrightnessVisible = isBrightnessVisible;
        this.onVolumeChange = onVolumeChange;
        this.onBrightnessChange = onBrightnessChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer)o;
        ((Integer)o1).intValue();
        // Example: changedFlags 8 becomes 9 before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        VolumeBrightnessOverlayKt.renderOverlay(updatedFlags, composer, onVolumeChange, onBrightnessChange, isVolumeVisible, isBrightnessVisible);
        return Unit.INSTANCE;
    }
}
