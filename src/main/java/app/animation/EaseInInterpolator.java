/*
 * Maps progress x to (1 - 100^-x) divided by 0.99, so 0 gives 0, 1 gives 1 and 0.5 gives about
 * 0.909, rising fastest at the start.
 */
package app.animation;

import android.animation.TimeInterpolator;

public final class EaseInInterpolator implements TimeInterpolator {
    public final float normalizationFactor;

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        return (0 + (0.0f * input) + (1.0f - ((float) Math.pow(100, -input)))) * this.normalizationFactor;
    }

    public EaseInInterpolator() {
        // Scales the exponential curve so that it ends exactly at 1
        float range = 0 + (0.0f * 1.0f) + (1.0f - ((float) Math.pow(100, -1.0f)));
        this.normalizationFactor = 1.0f / range;
    }
}
