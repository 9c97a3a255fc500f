// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) client configuration, under the
// short name the project code calls it by.
package N3;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public final K3.a_2 authenticator;
    public final Z3.a_2 eventHandler;
    public final k4.c_2 pingSender;
    public final List<String> initialTopics;
    public final M3.b_2.a_2 reconnectSettings;
    public final Object connectionPolicy;
    public final int flags;

    public b_2(K3.a_2 authenticator, Z3.a_2 eventHandler, k4.c_2 pingSender, List<String> initialTopics,
               M3.b_2.a_2 reconnectSettings, Object connectionPolicy, int flags) {
        this.authenticator = authenticator;
        this.eventHandler = eventHandler;
        this.pingSender = pingSender;
        this.initialTopics = initialTopics == null ? new ArrayList<>() : initialTopics;
        this.reconnectSettings = reconnectSettings;
        this.connectionPolicy = connectionPolicy;
        this.flags = flags;
    }
}
