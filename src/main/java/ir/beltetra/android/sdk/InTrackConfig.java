package ir.beltetra.android.sdk;

import java.net.URI;

import sdk.main.core.Config;

/**
 * The Config of this SDK flavour (see BuildConfig.FLAVOR). Where its server and MQTT broker are
 * comes from settings: the system property garlador.sdk.url (or GARLADOR_SDK_URL), the server's
 * base address, and garlador.mqtt.url (or GARLADOR_MQTT_URL), such as tcp://host:1883, with
 * optional user:password. Without them events stay queued and MQTT has no broker.
 */
public class InTrackConfig extends Config {
    public InTrackConfig() {
        String server = setting("garlador.sdk.url", "GARLADOR_SDK_URL");
        if (server != null) {
            serverURL = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        }
        String broker = setting("garlador.mqtt.url", "GARLADOR_MQTT_URL");
        if (broker != null) {
            URI uri = URI.create(broker);
            mqttHost = uri.getHost();
            if (uri.getPort() != -1) mqttPort = uri.getPort();
            String userInfo = uri.getUserInfo();
            if (userInfo != null) {
                int colon = userInfo.indexOf(':');
                mqttUsername = colon < 0 ? userInfo : userInfo.substring(0, colon);
                if (colon >= 0) mqttPassword = userInfo.substring(colon + 1);
            }
        }
    }

    private static String setting(String property, String variable) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) value = System.getenv(variable);
        return value == null || value.isEmpty() ? null : value;
    }
}
