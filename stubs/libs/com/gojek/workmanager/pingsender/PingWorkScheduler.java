// Stand-in for Courier's WorkManager ping sender (com.gojek.courier:workmanager-pingsender:0.4.3)
// work scheduler. Pings are one-time WorkManager
// jobs run by PingWorker.
package com.gojek.workmanager.pingsender;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

class PingWorkScheduler {
    final WorkManager workManager;

    PingWorkScheduler(WorkManager workManager) {
        this.workManager = workManager;
    }

    protected String workName(String senderId) {
        return "courier-ping-" + senderId;
    }

    /** Schedules one ping for the sender after delayMillis, replacing a pending one. */
    public void schedule(String senderId, long delayMillis, long timeoutSeconds) {
        Data input = new Data.Builder()
                .putString(PingWorker.KEY_SENDER_ID, senderId)
                .putLong(PingWorker.KEY_TIMEOUT_SECONDS, timeoutSeconds)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PingWorker.class)
                .setInitialDelay(Math.max(0L, delayMillis), TimeUnit.MILLISECONDS)
                .setInputData(input)
                .addTag("courier-ping")
                .build();
        workManager.enqueueUniqueWork(workName(senderId), ExistingWorkPolicy.REPLACE, request);
    }

    /** Cancels the pending ping of the sender. */
    public void cancel(String senderId) {
        workManager.cancelUniqueWork(workName(senderId));
    }
}
