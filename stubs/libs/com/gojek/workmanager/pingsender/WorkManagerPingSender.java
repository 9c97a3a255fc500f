// Stand-in for Courier's WorkManager ping sender (com.gojek.courier:workmanager-pingsender:0.4.3): a Paho ping sender
// whose pings run as WorkManager jobs.
package com.gojek.workmanager.pingsender;

import org.eclipse.paho.client.mqttv3.internal.ClientComms;

import java.util.UUID;

public class WorkManagerPingSender implements com.gojek.mqtt.pingsender.MqttPingSender {
    protected final PingWorkScheduler scheduler;
    protected final WorkManagerPingSenderConfig config;
    protected final String id = UUID.randomUUID().toString();
    private ClientComms comms;

    WorkManagerPingSender(PingWorkScheduler scheduler, WorkManagerPingSenderConfig config) {
        this.scheduler = scheduler;
        this.config = config;
    }

    @Override
    public void init(ClientComms clientComms) {
        comms = clientComms;
        PingSenders.register(id, clientComms);
    }

    @Override
    public void start() {
        if (comms != null) {
            schedule(comms.getKeepAlive());
        }
    }

    @Override
    public void stop() {
        scheduler.cancel(id);
        PingSenders.unregister(id);
    }

    @Override
    public void schedule(long delayInMilliseconds) {
        if (comms != null) {
            PingSenders.register(id, comms);
        }
        scheduler.schedule(id, delayInMilliseconds, config == null ? 0L : config.timeoutSeconds);
    }
}
