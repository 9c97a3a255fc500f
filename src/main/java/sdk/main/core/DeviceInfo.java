package sdk.main.core;

import android.content.Context;
import android.os.Build;

/**
 * What the SDK reports about the device and the app.
 */
class DeviceInfo {
    static String getOS() {
        return "Android";
    }

    static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    static long getOSVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    static String getAppId(Context context) {
        return context.getPackageName();
    }

    /**
     * The SDK's own version code (its BuildConfig).
     */
    static long getSdkVersionCode(Context context) {
        return ir.beltetra.android.sdk.BuildConfig.SDK_VERSION_CODE;
    }
}
