// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) reconnect back-off policy, under
// the short names the project code uses.
package M3;

public final class b_2 {
    private b_2() {}

    /** Back-off settings: the largest wait between reconnect attempts, and whether to add jitter. */
    public static final class a_2 {
        public final int maxWaitSeconds;
        public final boolean jitter;

        public a_2(int maxWaitSeconds, boolean jitter) {
            this.maxWaitSeconds = maxWaitSeconds;
            this.jitter = jitter;
        }
    }
}
