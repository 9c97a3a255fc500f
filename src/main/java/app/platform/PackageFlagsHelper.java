/*
 * Builds package-manager flag objects: application-info flags wrapping 128, and package-info flags
 * wrapping zero, so no flag bits are set.
 */
package app.platform;

import android.content.pm.PackageManager;

public final class PackageFlagsHelper {
    public static PackageManager.ApplicationInfoFlags applicationFlags() {
        return PackageManager.ApplicationInfoFlags.of(128);
    }

    public static PackageManager.PackageInfoFlags packageFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }
}
