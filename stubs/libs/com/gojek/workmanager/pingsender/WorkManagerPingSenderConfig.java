// Stand-in for Courier's WorkManager ping sender (com.gojek.courier:workmanager-pingsender:0.4.3)
// configuration.
package com.gojek.workmanager.pingsender;

public class WorkManagerPingSenderConfig {
    /** Seconds to wait for a ping to complete; 0 or less means do not wait. */
    public final long timeoutSeconds;

    public WorkManagerPingSenderConfig(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
}
