// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) Android client, under the short
// name the project code calls it by. It connects, subscribes and receives messages through the Eclipse
// Paho client.
package S3;

import android.content.Context;

import com.gojek.courier.QoS;
import com.gojek.mqtt.client.model.ConnectionState;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class b_2 {
    private final Context context;
    private final N3.b_2 options;
    private final Map<String, QoS> subscriptions = new LinkedHashMap<>();
    private final Map<String, List<T3.a_2>> listeners = new LinkedHashMap<>();
    private volatile ConnectionState state = ConnectionState.INITIALISED;
    private MqttAsyncClient client;

    public b_2(Context context, N3.b_2 options) {
        this.context = context;
        this.options = options;
        for (String topic : options.initialTopics) {
            subscriptions.put(topic, QoS.ONE);
        }
    }

    public ConnectionState getConnectionState() {
        return state;
    }

    public synchronized void connect(e4.c_2 connectOptions) {
        e4.c_2 resolved = connectOptions;
        if (options.authenticator != null) {
            resolved = options.authenticator.authenticate(connectOptions, false);
        }
        if (resolved.serverUris.isEmpty()) {
            throw new IllegalArgumentException("serverUris cannot be empty");
        }
        disconnectQuietly();
        try {
            String uri = resolved.serverUris.get(0).toString();
            client = options.pingSender != null
                    ? new MqttAsyncClient(uri, resolved.clientId, new MemoryPersistence(), options.pingSender)
                    : new MqttAsyncClient(uri, resolved.clientId, new MemoryPersistence());
            client.setCallback(new Callback());
            MqttConnectOptions paho = new MqttConnectOptions();
            paho.setCleanSession(resolved.cleanSession);
            if (resolved.username != null && !resolved.username.isEmpty()) {
                paho.setUserName(resolved.username);
            }
            if (resolved.password != null && !resolved.password.isEmpty()) {
                paho.setPassword(resolved.password.toCharArray());
            }
            if (resolved.keepAlive != null) {
                paho.setKeepAliveInterval(resolved.keepAlive.timeSeconds);
            }
            paho.setAutomaticReconnect(true);
            if (options.reconnectSettings != null && options.reconnectSettings.maxWaitSeconds > 0) {
                paho.setMaxReconnectDelay(options.reconnectSettings.maxWaitSeconds * 1000);
            }
            state = ConnectionState.CONNECTING;
            event("ConnectAttempt", null);
            client.connect(paho, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    state = ConnectionState.CONNECTED;
                    event("ConnectSuccess", null);
                    subscribeAll();
                }

                @Override
                public void onFailure(IMqttToken token, Throwable error) {
                    state = ConnectionState.DISCONNECTED;
                    event("ConnectFailure", error);
                }
            });
        } catch (MqttException e) {
            state = ConnectionState.DISCONNECTED;
            event("ConnectFailure", e);
        }
    }

    public void subscribe(List<kotlin.Pair<String, QoS>> topics) {
        Map<String, QoS> added = new LinkedHashMap<>();
        synchronized (this) {
            for (kotlin.Pair<String, QoS> topic : topics) {
                subscriptions.put(topic.getFirst(), topic.getSecond());
                added.put(topic.getFirst(), topic.getSecond());
            }
        }
        if (state == ConnectionState.CONNECTED) {
            subscribe(added);
        }
    }

    public synchronized void addMessageListener(String topic, T3.a_2 listener) {
        List<T3.a_2> list = listeners.get(topic);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(topic, list);
        }
        list.add(listener);
    }

    public synchronized void removeMessageListener(String topic, T3.a_2 listener) {
        List<T3.a_2> list = listeners.get(topic);
        if (list != null) {
            list.remove(listener);
        }
    }

    public synchronized void disconnect() {
        disconnectQuietly();
        state = ConnectionState.DISCONNECTED;
        event("Disconnect", null);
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
            qos[i] = entry.getValue().value;
            i++;
        }
        try {
            current.subscribe(names, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    event("SubscribeSuccess", null);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable error) {
                    event("SubscribeFailure", error);
                }
            });
        } catch (MqttException e) {
            event("SubscribeFailure", e);
        }
    }

    private void event(String name, Throwable error) {
        Z3.a_2 handler = options.eventHandler;
        if (handler != null) {
            handler.onEvent(new Z3.b_2(name, error));
        }
    }

    private void deliver(String topic, MqttMessage message) {
        List<T3.a_2> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, List<T3.a_2>> entry : listeners.entrySet()) {
                if (entry.getKey().equals(topic) || matches(entry.getKey(), topic)) {
                    targets.addAll(entry.getValue());
                }
            }
        }
        U3.a_2 received = new U3.a_2(topic, message.getPayload(), message.getQos());
        for (T3.a_2 listener : targets) {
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
                event("Reconnect", null);
                subscribeAll();
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            state = ConnectionState.DISCONNECTED;
            event("ConnectionLost", cause);
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            deliver(topic, message);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }
}
