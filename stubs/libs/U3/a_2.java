// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) received message, under the
// short name the project code names it by: a = topic, b.a = payload bytes.
package U3;

public final class a_2 {
    public final String a;
    public final Payload b;
    public final int qos;

    public a_2(String topic, byte[] payload, int qos) {
        this.a = topic;
        this.b = new Payload(payload);
        this.qos = qos;
    }

    public static final class Payload {
        public final byte[] a;

        public Payload(byte[] bytes) {
            this.a = bytes;
        }
    }
}
