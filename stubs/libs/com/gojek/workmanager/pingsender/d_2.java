// Stand-in for Courier's WorkManager ping sender (com.gojek.courier:workmanager-pingsender:0.4.3), under
// the short name the project code calls it by: a Paho ping sender whose pings run as WorkManager jobs.
package com.gojek.workmanager.pingsender;

import org.eclipse.paho.client.mqttv3.internal.ClientComms;

import java.util.UUID;

public class d_2 implements k4.c_2 {
    protected final b_2 scheduler;
    protected final g_2 config;
    protected final String id = UUID.randomUUID().toString();
    private ClientComms comms;

    public d_2(b_2 scheduler, g_2 config) {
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
