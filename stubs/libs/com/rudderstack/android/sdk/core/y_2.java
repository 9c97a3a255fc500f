// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) device-mode
// integration, under the short name the project code calls it by.
package com.rudderstack.android.sdk.core;

public interface y_2 {
    /** Resets the integration. */
    void b();
}
