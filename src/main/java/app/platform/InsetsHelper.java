/*
 * Clears the appearance bit under mask 8, leaving all other bits unchanged.
 */
package app.platform;

import android.view.WindowInsetsController;

public final class InsetsHelper {
    public static void clearSystemBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 8);
    }
}
