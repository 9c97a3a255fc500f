package sdk.main.core;

import android.util.Log;

/**
 * The SDK's log; verbose to info lines are written only when logging is enabled, warnings and
 * errors always.
 */
public class ModuleLog {
    private static final String TAG = "InTrack";
    boolean enabled = false;

    public boolean logEnabled() {
        return enabled;
    }

    public void v(String msg) {
        if (enabled) Log.v(TAG, msg);
    }

    public void d(String msg) {
        if (enabled) Log.d(TAG, msg);
    }

    public void i(String msg) {
        if (enabled) Log.i(TAG, msg);
    }

    public void w(String msg) {
        Log.w(TAG, msg);
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }

    public void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
