// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) retry-time
// policy type, under the short name the project code names it by. The project only passes it along.
package com.rudderstack.android.sdk.core;

public interface J_2 {
}
