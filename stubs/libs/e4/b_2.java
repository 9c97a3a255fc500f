// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) keep-alive setting, under the
// short name the project code calls it by.
package e4;

public final class b_2 {
    public final int timeSeconds;

    public b_2() {
        this(60);
    }

    public b_2(int timeSeconds) {
        this.timeSeconds = timeSeconds;
    }
}
