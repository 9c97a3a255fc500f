// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) preference store,
// under the short name the project code calls it by. Set when the client is created.
package com.rudderstack.android.sdk.core;

import android.content.SharedPreferences;

public final class D_2 {
    /** The SDK's shared preferences. */
    public static SharedPreferences a;

    private D_2() {}
}
