// Stand-in for Courier's WorkManager ping sender (com.gojek.courier:workmanager-pingsender:0.4.3)
// scheduler for the adaptive keep-alive pings.
package com.gojek.workmanager.pingsender;

import androidx.work.WorkManager;

class AdaptivePingWorkScheduler extends PingWorkScheduler {
    AdaptivePingWorkScheduler(WorkManager workManager) {
        super(workManager);
    }

    @Override
    protected String workName(String senderId) {
        return "courier-adaptive-ping-" + senderId;
    }
}
