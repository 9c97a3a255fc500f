// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) per-call options; the
// project passes none.
package com.rudderstack.android.sdk.core;

public class RudderOption {
}
