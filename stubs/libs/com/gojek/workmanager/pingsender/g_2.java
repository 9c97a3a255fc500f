// Stand-in for Courier's WorkManager ping sender (com.gojek.courier:workmanager-pingsender:0.4.3)
// configuration, under the short name the project code calls it by.
package com.gojek.workmanager.pingsender;

public class g_2 {
    /** Seconds to wait for a ping to complete; 0 or less means do not wait. */
    public final long timeoutSeconds;

    public g_2(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
}
