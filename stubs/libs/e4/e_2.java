// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) server address, under the short
// name the project code calls it by.
package e4;

public final class e_2 {
    public final String host;
    public final int port;
    public final String scheme;

    public e_2(String host, int port, String scheme) {
        this.host = host;
        this.port = port;
        this.scheme = scheme;
    }

    @Override
    public String toString() {
        return scheme + "://" + host + ":" + port;
    }
}
