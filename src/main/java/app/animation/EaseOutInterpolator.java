/*
 * Mirrors the exponential curve: x maps to 1 minus the scaled value of 1 - 100^-(1-x), so 0 gives
 * 0, 1 gives 1 and 0.5 gives about 0.091, rising fastest near the end.
 */
package app.animation;

import android.animation.TimeInterpolator;

public final class EaseOutInterpolator implements TimeInterpolator {
    public final float normalizationFactor;

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        float remaining = 1.0f - input;
        return 1.0f - (0 * remaining + ((float) -Math.pow(100, -remaining) + 1.0f)) * this.normalizationFactor;
    }

    public EaseOutInterpolator() {
        // Scales the exponential curve so that it ends exactly at 1
        float range = 0 * 1.0f + ((float) -Math.pow(100, -1.0f) + 1.0f);
        this.normalizationFactor = 1.0f / range;
    }
}
