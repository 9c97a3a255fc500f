/*
 * Turns off the StaticLayout builder's option to use glyph bounds for width.
 */
package app.platform;

import android.text.StaticLayout;

public final class StaticLayoutBoundsHelper {
    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }
}
