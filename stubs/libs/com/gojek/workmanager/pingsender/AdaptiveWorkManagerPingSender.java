// Stand-in for Courier's WorkManager ping sender (com.gojek.courier:workmanager-pingsender:0.4.3) used for
// adaptive keep-alive. Same behaviour as WorkManagerPingSender.
package com.gojek.workmanager.pingsender;

public class AdaptiveWorkManagerPingSender extends WorkManagerPingSender {
    AdaptiveWorkManagerPingSender(AdaptivePingWorkScheduler scheduler, WorkManagerPingSenderConfig config) {
        super(scheduler, config);
    }
}
