/*
 * Clears appearance bit 16, the one InsetsAnimationHelper.setLightSystemBars turns on.
 */
package app.platform;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    public static void clearLightSystemBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 16);
    }
}
