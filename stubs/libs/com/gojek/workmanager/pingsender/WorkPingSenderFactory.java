// Stand-in for Courier's WorkManager ping sender (com.gojek.courier:workmanager-pingsender:0.4.3) factory:
// Paho ping senders whose pings run as WorkManager jobs.
package com.gojek.workmanager.pingsender;

import android.content.Context;

import androidx.work.WorkManager;

import com.gojek.mqtt.pingsender.MqttPingSender;

public final class WorkPingSenderFactory {
    private WorkPingSenderFactory() {}

    public static MqttPingSender createMqttPingSender(Context context, WorkManagerPingSenderConfig pingSenderConfig) {
        return new WorkManagerPingSender(new PingWorkScheduler(WorkManager.getInstance(context.getApplicationContext())), pingSenderConfig);
    }

    public static MqttPingSender createAdaptiveMqttPingSender(Context context, WorkManagerPingSenderConfig pingSenderConfig) {
        return new AdaptiveWorkManagerPingSender(new AdaptivePingWorkScheduler(WorkManager.getInstance(context.getApplicationContext())), pingSenderConfig);
    }
}
