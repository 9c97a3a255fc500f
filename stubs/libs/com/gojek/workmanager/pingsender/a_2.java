// Stand-in for Courier's WorkManager ping sender (com.gojek.courier:workmanager-pingsender:0.4.3)
// scheduler for the adaptive keep-alive pings, under the short name the project code calls it by.
package com.gojek.workmanager.pingsender;

import androidx.work.WorkManager;

public class a_2 extends b_2 {
    public a_2(WorkManager workManager, int flags) {
        super(workManager, flags);
    }

    @Override
    protected String workName(String senderId) {
        return "courier-adaptive-ping-" + senderId;
    }
}
