/*
 * Two fixed-argument controller calls: set insets at alpha 1 and progress fraction 0, and set
 * appearance bit 16 while leaving the other bits as they were.
 */
package app.platform;

import android.graphics.Insets;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public final class InsetsAnimationHelper {
    public static void setInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets) {
        controller.setInsetsAndAlpha(insets, 1.0f, 0.0f);
    }

    public static void setLightSystemBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(16, 16);
    }
}
