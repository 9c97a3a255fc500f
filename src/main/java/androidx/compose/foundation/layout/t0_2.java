/*
 * Returns the app's recorded process exit reasons; pid 0 and a limit of 0 ask for every record.
 */
package androidx.compose.foundation.layout;

import android.app.ActivityManager;

import java.util.List;

public final class t0_2 {
    public static List d(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
