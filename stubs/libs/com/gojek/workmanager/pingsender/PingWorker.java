// Part of the stand-in for Courier's WorkManager ping sender (com.gojek.courier:workmanager-pingsender:0.4.3):
// the WorkManager job that sends one MQTT keep-alive ping through Paho.
package com.gojek.workmanager.pingsender;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.eclipse.paho.client.mqttv3.MqttToken;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;

public class PingWorker extends Worker {
    static final String KEY_SENDER_ID = "sender_id";
    static final String KEY_TIMEOUT_SECONDS = "timeout_seconds";

    public PingWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        ClientComms comms = PingSenders.find(getInputData().getString(KEY_SENDER_ID));
        if (comms == null) {
            return Result.success();
        }
        try {
            MqttToken token = comms.checkForActivity();
            long timeout = getInputData().getLong(KEY_TIMEOUT_SECONDS, 0L);
            if (token != null && timeout > 0) {
                token.waitForCompletion(timeout * 1000L);
            }
            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }
}
