// Part of the stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3): the client that
// MqttClientFactory makes. It connects, subscribes and receives messages through the Eclipse Paho client.
package com.gojek.mqtt.client.internal;

import android.content.Context;

import com.gojek.courier.Message;
import com.gojek.courier.QoS;
import com.gojek.mqtt.client.MqttClient;
import com.gojek.mqtt.client.config.v3.MqttV3Configuration;
import com.gojek.mqtt.client.listener.MessageListener;
import com.gojek.mqtt.client.model.MqttMessage;
import com.gojek.mqtt.event.EventHandler;
import com.gojek.mqtt.event.MqttEvent;
import com.gojek.mqtt.model.MqttConnectOptions;
import com.gojek.mqtt.client.model.ConnectionState;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidMqttClient implements MqttClient {
    private final Context context;
    private final MqttV3Configuration options;
    private final Map<String, QoS> subscriptions = new LinkedHashMap<>();
    private final Map<String, List<MessageListener>> listeners = new LinkedHashMap<>();
    private volatile ConnectionState state = ConnectionState.INITIALISED;
    private MqttAsyncClient client;

    public AndroidMqttClient(Context context, MqttV3Configuration options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public ConnectionState getCurrentState() {
        return state;
    }

    @Override
    public synchronized void connect(MqttConnectOptions connectOptions) {
        MqttConnectOptions resolved = connectOptions;
        if (options.getAuthenticator() != null) {
            resolved = options.getAuthenticator().authenticate(connectOptions, false);
        }
        if (resolved.getServerUris().isEmpty()) {
            throw new IllegalArgumentException("serverUris cannot be empty");
        }
        disconnectQuietly();
        try {
            String uri = resolved.getServerUris().get(0).toString();
            // Messages are held in a MemoryPersistence, and the configuration's persistenceOptions
            // and mqttInterceptorList are never read here, unlike Courier's client, which sizes
            // Paho's message buffer from those options and runs the interceptors.
            client = options.getPingSender() != null
                    ? new MqttAsyncClient(uri, resolved.getClientId(), new MemoryPersistence(), options.getPingSender())
                    : new MqttAsyncClient(uri, resolved.getClientId(), new MemoryPersistence());
            client.setCallback(new Callback());
            org.eclipse.paho.client.mqttv3.MqttConnectOptions paho = new org.eclipse.paho.client.mqttv3.MqttConnectOptions();
            paho.setCleanSession(resolved.isCleanSession());
            if (!resolved.getUsername().isEmpty()) {
                paho.setUserName(resolved.getUsername());
            }
            if (!resolved.getPassword().isEmpty()) {
                paho.setPassword(resolved.getPassword().toCharArray());
            }
            paho.setKeepAliveInterval(resolved.getKeepAlive().getTimeSeconds());
            paho.setAutomaticReconnect(true);
            state = ConnectionState.CONNECTING;
            event(new MqttEvent.MqttConnectAttemptEvent());
            client.connect(paho, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    state = ConnectionState.CONNECTED;
                    event(new MqttEvent.MqttConnectSuccessEvent());
                    subscribeAll();
                }

                @Override
                public void onFailure(IMqttToken token, Throwable error) {
                    state = ConnectionState.DISCONNECTED;
                    event(new MqttEvent.MqttConnectFailureEvent(error));
                }
            });
        } catch (MqttException | RuntimeException e) {
            // Like Courier's client, a connect never throws: a bad server URI is a failed attempt.
            state = ConnectionState.DISCONNECTED;
            event(new MqttEvent.MqttConnectFailureEvent(e));
        }
    }

    @SafeVarargs
    @Override
    public final void subscribe(kotlin.Pair<String, QoS> topic, kotlin.Pair<String, QoS>... topics) {
        List<kotlin.Pair<String, QoS>> all = new ArrayList<>();
        all.add(topic);
        all.addAll(Arrays.asList(topics));
        Map<String, QoS> added = new LinkedHashMap<>();
        synchronized (this) {
            for (kotlin.Pair<String, QoS> pair : all) {
                subscriptions.put(pair.getFirst(), pair.getSecond());
                added.put(pair.getFirst(), pair.getSecond());
            }
        }
        if (state == ConnectionState.CONNECTED) {
            subscribe(added);
        }
    }

    @Override
    public synchronized void addMessageListener(String topic, MessageListener listener) {
        List<MessageListener> list = listeners.get(topic);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(topic, list);
        }
        list.add(listener);
    }

    @Override
    public synchronized void removeMessageListener(String topic, MessageListener listener) {
        List<MessageListener> list = listeners.get(topic);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public synchronized void disconnect() {
        disconnectQuietly();
        state = ConnectionState.DISCONNECTED;
        event(new MqttEvent.MqttDisconnectEvent());
    }

    private void disconnectQuietly() {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
                client.close();
            } catch (MqttException ignored) {
                // already gone
            }
            client = null;
        }
    }

    private void subscribeAll() {
        Map<String, QoS> all;
        synchronized (this) {
            all = new LinkedHashMap<>(subscriptions);
        }
        subscribe(all);
    }

    private void subscribe(Map<String, QoS> topics) {
        MqttAsyncClient current = client;
        if (current == null || topics.isEmpty()) {
            return;
        }
        String[] names = new String[topics.size()];
        int[] qos = new int[topics.size()];
        int i = 0;
        for (Map.Entry<String, QoS> entry : topics.entrySet()) {
            names[i] = entry.getKey();
            qos[i] = entry.getValue().getValue();
            i++;
        }
        try {
            current.subscribe(names, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    event(new MqttEvent.MqttSubscribeSuccessEvent());
                }

                @Override
                public void onFailure(IMqttToken token, Throwable error) {
                    event(new MqttEvent.MqttSubscribeFailureEvent(error));
                }
            });
        } catch (MqttException e) {
            event(new MqttEvent.MqttSubscribeFailureEvent(e));
        }
    }

    private void event(MqttEvent mqttEvent) {
        EventHandler handler = options.getEventHandler();
        if (handler != null) {
            handler.onEvent(mqttEvent);
        }
    }

    private void deliver(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) {
        List<MessageListener> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, List<MessageListener>> entry : listeners.entrySet()) {
                if (entry.getKey().equals(topic) || matches(entry.getKey(), topic)) {
                    targets.addAll(entry.getValue());
                }
            }
        }
        MqttMessage received = new MqttMessage(topic, new Message.Bytes(message.getPayload()));
        for (MessageListener listener : targets) {
            listener.onMessageReceived(received);
        }
    }

    private static boolean matches(String filter, String topic) {
        try {
            return MqttTopic.isMatched(filter, topic);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private final class Callback implements MqttCallbackExtended {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            state = ConnectionState.CONNECTED;
            if (reconnect) {
                event(new MqttEvent.MqttReconnectEvent());
                subscribeAll();
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            state = ConnectionState.DISCONNECTED;
            event(new MqttEvent.MqttConnectionLostEvent(cause));
        }

        @Override
        public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) {
            deliver(topic, message);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }
}
