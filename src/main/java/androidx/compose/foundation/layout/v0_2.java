/*
 * Starts direct control of a window insets animation for the given types, with -1 as the duration
 * (no fixed length) and no interpolator, forwarding the cancellation signal and listener.
 */
package androidx.compose.foundation.layout;

import android.os.CancellationSignal;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsController;

public final class v0_2 {
    public static void f(WindowInsetsController windowInsetsController, int types, CancellationSignal cancel, WindowInsetsAnimationControlListener listener) {
        windowInsetsController.controlWindowInsetsAnimation(types, -1, null, cancel, listener);
    }
}
