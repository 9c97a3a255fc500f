/*
 * Wraps the platform WindowInsetsAnimation.Bounds constructor, building bounds from a lower and an
 * upper Insets value.
 */
package androidx.compose.foundation.layout;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public final class r0_2 {
    public static WindowInsetsAnimation.Bounds d(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
}
