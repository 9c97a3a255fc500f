// Part of the stand-in for Courier's WorkManager ping sender (com.gojek.courier:workmanager-pingsender:0.4.3):
// the MQTT connections that scheduled ping jobs act on.
package com.gojek.workmanager.pingsender;

import org.eclipse.paho.client.mqttv3.internal.ClientComms;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PingSenders {
    private static final Map<String, ClientComms> comms = new ConcurrentHashMap<>();

    private PingSenders() {}

    static void register(String id, ClientComms clientComms) {
        comms.put(id, clientComms);
    }

    static void unregister(String id) {
        comms.remove(id);
    }

    static ClientComms find(String id) {
        return id == null ? null : comms.get(id);
    }
}
