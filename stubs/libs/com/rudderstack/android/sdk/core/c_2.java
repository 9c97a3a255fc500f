// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) configuration
// constants, under the short name the project code calls them by.
package com.rudderstack.android.sdk.core;

public enum c_2 {
    a,
    b
}
