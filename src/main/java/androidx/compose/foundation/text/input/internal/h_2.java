/*
 * Looks up package info through the flags object overload and discards the result, so the call
 * only signals a missing package by throwing NameNotFoundException.
 */
package androidx.compose.foundation.text.input.internal;

import android.content.pm.PackageManager;

public final class h_2 {
    public static void b(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(packageName, packageInfoFlags);
    }
}
