// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) connection event, under the
// short name the project code names it by.
package Z3;

public class b_2 {
    public final String name;
    public final Throwable error;
    public final long timeMillis = System.currentTimeMillis();

    public b_2(String name, Throwable error) {
        this.name = name;
        this.error = error;
    }

    @Override
    public String toString() {
        return "MqttEvent(" + name + (error == null ? "" : ", " + error) + ")";
    }
}
